/*
 * Application that also exposes, through getDelegate, the application it forwards its calls to.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.IApplication;

/**
 * An application that hands each call on to another application.
 */
public interface IApplicationWrapper extends IApplication {

    IApplication getDelegate();
}
