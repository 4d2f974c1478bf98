/*
 * Chooses the coder registry provider for the server. When fallbackEnabled is clear, a null class
 * name yields the default server provider, and a non-null name is handed to
 * ClassUtilities.createInstance along with the provider interface.
 */
package com.solvozo.base.server.streamcoder;

import com.valnevo.common.ClassUtilities;
import com.solvozo.base.shared.ICoderRegistryProvider;

public class ServerCoderRegistryProviderFactory {

    public static ICoderRegistryProvider createCoderRegistryProvider(String className) {
        Object provider = className;
        if (!SplineInterpolatorCoder.fallbackEnabled) {
            if (provider == null) {
                return new DefaultServerCoderRegistryProvider();
            }
            provider = ClassUtilities.createInstance(className, ICoderRegistryProvider.class);
        }
        return (ICoderRegistryProvider) provider;
    }
}
