/*
 * Serialisable view of the hosting container: a key-value attribute store, the container type
 * code, init parameters and the class name of the model adapter provider.
 */
package com.solvozo.base.server;

import java.io.Serializable;

/**
 * What the container that hosts a session offers it.
 */
public interface IContainerServices extends Serializable {

    Object getAttribute(String key);

    void setAttribute(String key, Object value);

    void removeAttribute(String key);

    int getServerContainerType();

    /**
     * @return the class name of the model adapter provider to use, null for the default
     */
    String getModelAdapterProviderClassName();

    /**
     * @return the container's init parameter of that name, null when not set
     */
    String getInitParameter(String name);
}
