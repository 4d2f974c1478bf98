package com.solvozo.base.shared.logging;

/**
 * Supplies a log configuration.
 */
public interface ISimpleLogConfigProvider {
    /**
     * @return the log configuration
     */
    SimpleLogConfig getLogConfig();
}
