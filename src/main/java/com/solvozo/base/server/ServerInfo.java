/*
 * Copies the server JVM's system properties into its own Properties object when constructed, so
 * the object carries that snapshot wherever it is serialized. The getter hands out that same
 * instance, not a copy.
 */
package com.solvozo.base.server;

import java.io.Serializable;
import java.util.Properties;

/**
 * What the server tells the client about itself: its system properties.
 */
public class ServerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Properties systemProperties = new Properties();

    public ServerInfo() {
        // putAll copies the entries present at this moment, so properties changed later on the
        // server are not reflected here.
        systemProperties.putAll(System.getProperties());
    }

    public Properties getSystemProperties() {
        return systemProperties;
    }
}
