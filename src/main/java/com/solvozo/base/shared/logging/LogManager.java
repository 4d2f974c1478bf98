package com.solvozo.base.shared.logging;

/** 
 * Provides static access to Loggers through the currently set LogManager.
 */
public abstract class LogManager {
    
    private static LogManager current = new SimpleLogManager();
    
    protected LogManager() {}
    
    /**
     * Obtain a logger that is identified by the given name.
     * 
     * @param name the name of the logger
     * 
     * @return a Logger instance for this name
     */
    public abstract Logger getLoggerFor(String name);
    
    /**
     * Obtain a logger that is identified by the given name. The 
     * logger will be retrieved from the currently set LogManager.
     * 
     * @param name the name of the logger
     * 
     * @return a Logger instance for this name
     */
    public static synchronized Logger getLogger(String name) {
        return current.getLoggerFor(name);
    }

    /**
     * Set the current LogManager instance.
     * 
     * @param newLogManager the log manager to set
     */
    public static void setLogManager(LogManager newLogManager) {
        current = newLogManager;
    }
    
    /**
     * @return the current LogManager instance
     */
    public static LogManager getLogManager() {
        return current;
    }
}
