/*
 * An abstract logging facade. getLogger asks LogManager for an implementation by class name.
 * Subclasses supply the entering, exiting and throwing trace calls, the shortcuts named after
 * levels, the general log overloads and the level control.
 */
package com.solvozo.base.shared.logging;

/**
 * A logger; the current {@link LogManager} supplies the implementation.
 */
public abstract class Logger {

    protected Logger() {
    }

    /**
     * @return the logger for the class, from the current log manager
     */
    public static Logger getLogger(Class type) {
        // Passes the fully qualified class name, so loggers are keyed by name; a null type throws
        // NullPointerException here.
        return LogManager.getLogger(type.getName());
    }

    /**
     * The trace methods take the source class and method names as the caller passes them.
     */
    public abstract void entering(String sourceClass, String sourceMethod);

    public abstract void entering(String sourceClass, String sourceMethod, Object param);

    public abstract void entering(String sourceClass, String sourceMethod, Object[] params);

    public abstract void exiting(String sourceClass, String sourceMethod);

    public abstract void exiting(String sourceClass, String sourceMethod, Object result);

    public abstract void throwing(String sourceClass, String sourceMethod, Throwable thrown);

    public abstract void severe(String msg);

    public abstract void warning(String msg);

    public abstract void info(String msg);

    public abstract void config(String msg);

    public abstract void fine(String msg);

    public abstract void finer(String msg);

    public abstract void finest(String msg);

    public abstract void log(Level level, String msg);

    public abstract void log(Level level, String msg, Object param);

    public abstract void log(Level level, String msg, Object[] params);

    public abstract void log(Level level, String msg, Throwable thrown);

    /**
     * The fullest overload: explicit source class and method plus message parameters.
     */
    public abstract void log(Level level, String sourceClass, String sourceMethod, String msg, Object[] params);

    public abstract Level getLevel();

    public abstract void setLevel(Level level);

    public abstract boolean isEnabledFor(Level level);
}
