package com.solvozo.base.shared.logging;

import com.valnevo.common.ThrowableUtilities;

import java.io.PrintStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A logging manager implementation that does not depend on
 * a platform specific logging service.
 * <p>
 * It writes log entries to the {@linkplain PrintStream} of its current configuration.
 */
public class SimpleLogManager extends LogManager {

	/**
	 * A logger implementation that does not depend on
	 * a platform specific logging service.
	 * <p>
	 * It writes log entries to the {@linkplain PrintStream} of the enclosing manager's configuration.
	 */
	protected class SimpleLogger extends Logger {

        // Strings are kept in encoded form and restored when the class is initialized.
        private static final String FRAME_PREFIX = decode("", 97, 72, 37, 56, 77);
        private static final String NO_CALLER_MESSAGE = decode("", 97, 72, 37, 56, 77);
        private static final String LOGGER_FRAME_MARKER = decode("", 97, 72, 37, 56, 77);
        private static final String EXITING = decode("", 97, 72, 37, 56, 77);
        private static final String THROWING = decode("", 97, 72, 37, 56, 77);
        private static final String ENTERING = decode("", 97, 72, 37, 56, 77);

	    /**
	     * Constructs a logger.
	     */
        public SimpleLogger() {
            super();
        }

        /**
	     * The next unused sequence number for log entries from this logger.
	     */
	    private long sequence = 1;

        /**
         * Retrieves the next unused sequence number, bumping that
         * value for availability on the next call.
         *
         * @return the next value in the sequence.
         */
        private synchronized long nextSequence() {
            long returnValue = sequence;
            ++sequence;
            return returnValue;
        }

        @Override
        public void entering(String sourceClass, String sourceMethod) {
            log(Level.FINER, //
                sourceClass, //
                sourceMethod, //
                ENTERING, //
                null);
        }

        @Override
        public void entering(String sourceClass, String sourceMethod, Object param) {
            if (isEnabledFor(Level.FINER)) {
                log(Level.FINER, //
                    sourceClass, //
                    sourceMethod, //
                    ENTERING, //
                    new Object[] { param });
            }
        }

        @Override
        public void entering(String sourceClass, String sourceMethod, Object[] params) {
            log(Level.FINER, //
                sourceClass, //
                sourceMethod, //
                ENTERING, //
                params);
        }

        @Override
        public void exiting(String sourceClass, String sourceMethod) {
            log(Level.FINER, //
                sourceClass, //
                sourceMethod, //
                EXITING, //
                null);
        }

        @Override
        public void exiting(String sourceClass, String sourceMethod, Object param) {
            if (isEnabledFor(Level.FINER)) {
                log(Level.FINER, //
                    sourceClass, //
                    sourceMethod, //
                    EXITING, //
                    new Object[] { param });
            }
        }

        @Override
        public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
            if (isEnabledFor(Level.FINER)) {
                log(Level.FINER, //
                    sourceClass, //
                    sourceMethod, //
                    THROWING, //
                    new Object[] { thrown });
            }
        }

        @Override
        public void severe(String msg) {
            log(Level.SEVERE, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void warning(String msg) {
            log(Level.WARNING, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void info(String msg) {
            log(Level.INFO, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void config(String msg) {
            log(Level.CONFIG, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void fine(String msg) {
            log(Level.FINE, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void finer(String msg) {
            log(Level.FINER, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void finest(String msg) {
            log(Level.FINEST, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void log(Level level, String msg) {
            log(level, //
                null, //
                null, //
                msg, //
                null);
        }

        @Override
        public void log(Level level, String msg, Object param) {
            if (isEnabledFor(level)) {
                log(level, //
                    null, //
                    null, //
                    msg, //
                    new Object[] { param });
            }
        }

        @Override
        public void log(Level level, String msg, Object[] params) {
            log(level, //
                null, //
                null, //
                msg, //
                params);
        }

        @Override
        public void log(Level level, String msg, Throwable thrown) {
            if (isEnabledFor(level)) {
                log(level, //
                    null, //
                    null, //
                    msg, //
                    new Object[] {
                        thrown == null ? null : ThrowableUtilities.toString(thrown) });
            }
        }

        @Override
        public void log(Level level, String sourceClass, String sourceMethod, String msg, Object[] params) {
            if (isEnabledFor(level)) {
                SimpleLogConfig logConfig = outerManager().getLogConfig();
                String callerLocation = callerLocation();
                int parenIndex = callerLocation.lastIndexOf('(');
                int dotIndex = callerLocation.lastIndexOf('.', parenIndex);

                if (sourceClass == null) {
                    sourceClass = callerLocation.substring(0, dotIndex);
                }

                if (sourceMethod == null) {
                    sourceMethod = callerLocation.substring((dotIndex + 1), parenIndex);
                }

                StringBuffer output = new StringBuffer();
                logConfig.getMessageFormat().format(
                    new Object[] {
                        new Long(nextSequence()),
                        new Date(),
                        new Integer(level.intValue()),
                        level,
                        Thread.currentThread(),
                        sourceClass,
                        sourceMethod,
                        msg,
                        params == null ? "" : Arrays.deepToString(params) }, //
                    output, //
                    null);
                logConfig.getLogStream().println(output.toString());
            }
        }

        @Override
        public Level getLevel() {
            return outerManager().getLevel();
        }

        @Override
        public void setLevel(Level level) {
            outerManager().setLevel(level);
        }

        @Override
        public boolean isEnabledFor(Level level) {
            Level configLevel = outerManager().getLogConfig().getLevel();
            return (level.intValue() >= configLevel.intValue()) && (configLevel.intValue() != Level.OFF.intValue());
        }

        /**
         * Retrieves the first stack frame line outside this logger, with its
         * leading prefix removed, from which the log request was initiated.
         *
         * @return the formatted string to be parsed to retrieve the calling location.
         */
        private String callerLocation() {
            String callStack = stackTraceText();
            StringTokenizer tokenizer = new StringTokenizer(callStack, "\n");

            // Step over the stack to the caller of the log request
            do {
                if (!tokenizer.hasMoreTokens()) {
                    throw new IllegalStateException(NO_CALLER_MESSAGE);
                }

                String line = tokenizer.nextToken();
                while (line.indexOf(LOGGER_FRAME_MARKER) < 1) {
                    return line.trim().substring(FRAME_PREFIX.length());
                }
            } while (true);
        }

        /**
         * Retrieves the stack trace for this {@linkplain #callerLocation() call for the caller location}.
         *
         * @return the stack trace for this {@linkplain #callerLocation() call for the caller location}.
         */
        private String stackTraceText() {
            Throwable throwable = new Throwable();
            String trace = ThrowableUtilities.toString(throwable);

            return trace.substring(trace.indexOf("\n"));
        }

        /**
         * Retrieves the enclosing manager for this {@linkplain Logger logger}.
         *
         * @return the enclosing manager for this {@linkplain Logger logger}.
         */
        private SimpleLogManager outerManager() {
            return SimpleLogManager.this;
        }

	}

	public static class DefaultSimpleLogConfigProvider implements ISimpleLogConfigProvider, java.io.Serializable {

	    /**
         * Current configuration.
         */
        private final SimpleLogConfig config;

        /**
         * Constructs a new configuration provider holding a fresh configuration.
         */
        public DefaultSimpleLogConfigProvider() {
            super();
            config = createLogConfig();
        }

        /**
         * Constructs a fresh configuration. Overridable by subclasses.
         *
         * @return fresh configuration.
         */
        protected SimpleLogConfig createLogConfig() {
            return new SimpleLogConfig();
        }

        @Override
        public SimpleLogConfig getLogConfig() {
            return config;
        }
	}

	/**
	 * The provider of the current configuration.
	 */
    private ISimpleLogConfigProvider configProvider;

    /**
     * Constructs a logging manager, which tracks one level for all loggers.
     */
    public SimpleLogManager() {
        this.configProvider = createDefaultLogConfigProvider();
    }

    /**
     * Constructs a new logger instance. Overridable for customising logger class implementations.
     *
     * @return the logger handed out by this manager.
     */
    protected SimpleLogger createSimpleLogger() {
        return new SimpleLogger();
    }

    /**
     * Constructs a new configuration provider. Overridable for customising
     * configuration provider class implementations.
     *
     * @return the initial configuration provider.
     */
    protected ISimpleLogConfigProvider createDefaultLogConfigProvider() {
        return new DefaultSimpleLogConfigProvider();
    }

    /**
     * The default format for log messages.
     */
    public static final String DEFAULT_MESSAGE_FORMAT = decode("", 29, 38, 54, 32, 79);

    // Messages are kept in encoded form and restored when the class is initialized.
    private static final String PROVIDER_NULL_MESSAGE = decode("", 29, 38, 54, 32, 79);
    private static final String LEVEL_NULL_MESSAGE = decode("", 29, 38, 54, 32, 79);
    private static final String STREAM_NULL_MESSAGE = decode("", 29, 38, 54, 32, 79);
    private static final String FORMAT_NULL_MESSAGE = decode("", 29, 38, 54, 32, 79);

    /**
     * Restores an encoded string by combining each character with one of five keys in turn.
     */
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

	/**
     * Sets the configuration provider.
     *
	 * @param configProvider the new configuration provider, must not be null.
	 */
	public void setLogConfigProvider(ISimpleLogConfigProvider configProvider) {
        if (configProvider == null) {
            throw new IllegalArgumentException(PROVIDER_NULL_MESSAGE);
        }
        this.configProvider = configProvider;
	}

	/**
	 * Retrieves the current configuration.
	 *
	 * @return the current configuration.
	 */
	public SimpleLogConfig getLogConfig() {
	    return configProvider.getLogConfig();
	}

	/**
     * The single logger handed out for every name.
     */
    private final SimpleLogger logger = createSimpleLogger();


    @Override
    public Logger getLoggerFor(String loggerName) {
        return logger;
    }

    public void setLevel(Level level) {
        if (level == null) {
            throw new IllegalArgumentException(LEVEL_NULL_MESSAGE);
        }
        getLogConfig().setLevel(level);
    }

    public Level getLevel() {
        return getLogConfig().getLevel();
    }

    public void setLogStream(PrintStream logTarget) {
        if (logTarget == null) {
            throw new IllegalArgumentException(STREAM_NULL_MESSAGE);
        }

        getLogConfig().setLogStream(logTarget);
    }

    public void setMessageFormat(MessageFormat messageFormat) {
        if (messageFormat == null) {
            throw new IllegalArgumentException(FORMAT_NULL_MESSAGE);
        }
        getLogConfig().setMessageFormat(messageFormat);
    }
}
