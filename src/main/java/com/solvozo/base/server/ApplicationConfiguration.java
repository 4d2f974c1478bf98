/*
 * Static holder for one configuration object, reached through getInstance and setInstance; it
 * carries only the class name of the model adapter provider.
 */
package com.solvozo.base.server;

/**
 * Configuration of the application, when one has been set; it overrides the container's init parameters.
 */
public class ApplicationConfiguration {

    /**
     * Shared by every caller of this class; setInstance with null clears it again.
     */
    private static ApplicationConfiguration instance;

    private String modelAdapterProviderClassName;

    /**
     * @return the configuration in force, null when none was set
     */
    public static ApplicationConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(ApplicationConfiguration configuration) {
        instance = configuration;
    }

    public String getModelAdapterProviderClassName() {
        return modelAdapterProviderClassName;
    }

    public void setModelAdapterProviderClassName(String className) {
        modelAdapterProviderClassName = className;
    }
}
