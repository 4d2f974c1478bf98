package com.solvozo.stubs;

import com.solvozo.base.server.AbstractContainerServices;

import java.util.Properties;

/**
 * STAND-IN for the container that hosts a session (a servlet container or similar host program, which is not
 * part of this library and is not rebuilt here). It keeps the session's container attributes, as its base
 * class does, and answers init parameters from the properties it was given.
 */
public class StandInContainerServices extends AbstractContainerServices {

    private static final long serialVersionUID = 1L;

    private final Properties initParameters;

    public StandInContainerServices() {
        this(new Properties());
    }

    public StandInContainerServices(Properties initParameters) {
        super(0);
        this.initParameters = initParameters;
    }

    @Override
    public String getInitParameter(String name) {
        return initParameters.getProperty(name);
    }
}
