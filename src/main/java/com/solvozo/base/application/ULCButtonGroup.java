/*
 * Adds to ULCProxy only the type name sent to the client.
 */
package com.solvozo.base.application;

/**
 * Makes the toggle buttons set to it mutually exclusive.
 */
public class ULCButtonGroup extends ULCProxy {

    @Override
    protected String typeString() {
        return "ULCButtonGroup";
    }
}
