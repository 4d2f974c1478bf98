package com.solvozo.base.shared.logging;

/**
 * A logging manager that forwards all log calls to {@linkplain java.util.logging.Logger standard Java loggers}.
 */
public class StandardJavaLogManager extends LogManager {

    /**
     * A logger implementation which forwards log calls to a {@linkplain java.util.logging.Logger standard Java logger}.
     */
    public static class StandardJavaLogger extends Logger {

        // Kept in encoded form and restored when the class is initialized.
        private static final String NULL_DELEGATE_MESSAGE = decode("");

        /**
         * The standard Java {@linkplain java.util.logging.Logger logger} to which calls are delegated.
         */
        private java.util.logging.Logger delegate;

        /**
         * Constructs an instance delegating to the provided {@linkplain java.util.logging.Logger standard Java logger}.
         *
         * @param delegate the {@linkplain java.util.logging.Logger standard Java logger} to take as delegate.
         */
        public StandardJavaLogger(java.util.logging.Logger delegate) {
            super();
            if (delegate == null) {
                throw new IllegalArgumentException(NULL_DELEGATE_MESSAGE);
            }
            else {
                this.delegate = delegate;
            }
        }

        /**
         * Restores an encoded string by combining each character with one of five keys in turn.
         */
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 74;
                        break;
                    case 1:
                        key = 45;
                        break;
                    case 2:
                        key = 12;
                        break;
                    case 3:
                        key = 56;
                        break;
                    default:
                        key = 127;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        /**
         * Retrieves the current logging threshold level.
         *
         * @return the current logging threshold level.
         */
        private Level currentLevel() {
            java.util.logging.Logger logger = delegate;
            while (logger.getLevel() == null) {
                logger = logger.getParent();
            }
            return Level.parse(logger.getLevel().getName());
        }

        @Override
        public void log(com.solvozo.base.shared.logging.Level level, String sourceClass, String sourceMethod, String msg, Object[] params) {
            delegate.logp(toJavaLevel(level), sourceClass, sourceMethod, msg, params);
        }

        @Override
        public Level getLevel() {
            return currentLevel();
        }

        /**
         * Translates the specified {@linkplain Level ULC log level} to the corresponding
         * {@linkplain java.util.logging.Level standard Java log level}.
         * 
         * @param level
         *            the {@linkplain Level ULC log level} to translate.
         * @return the {@linkplain java.util.logging.Level standard Java log level} corresponding to the
         *         ULC log level passed.
         */
        private static java.util.logging.Level toJavaLevel(Level level) {
            return java.util.logging.Level.parse(String.valueOf(level.intValue()));
        }

        @Override
        public void log(com.solvozo.base.shared.logging.Level level, String msg, Object param) {
            delegate.log(toJavaLevel(level), msg, param);
        }

        @Override
        public void log(com.solvozo.base.shared.logging.Level level, String msg, Object[] params) {
            delegate.log(toJavaLevel(level), msg, params);
        }

        @Override
        public void log(com.solvozo.base.shared.logging.Level level, String msg, Throwable thrown) {
            delegate.log(toJavaLevel(level), msg, thrown);
        }

        @Override
        public void log(com.solvozo.base.shared.logging.Level level, String msg) {
            delegate.log(toJavaLevel(level), msg);
        }

        @Override
        public void setLevel(Level level) {
            delegate.setLevel(toJavaLevel(level));
        }

        @Override
        public void entering(String sourceClass, String sourceMethod) {
            delegate.entering(sourceClass, sourceMethod);
        }

        @Override
        public void entering(String sourceClass, String sourceMethod, Object param) {
            delegate.entering(sourceClass, sourceMethod, param);
        }

        @Override
        public void entering(String sourceClass, String sourceMethod, Object[] params) {
            delegate.entering(sourceClass, sourceMethod, params);
        }

        @Override
        public void exiting(String sourceClass, String sourceMethod) {
            delegate.exiting(sourceClass, sourceMethod);
        }

        @Override
        public void exiting(String sourceClass, String sourceMethod, Object result) {
            delegate.exiting(sourceClass, sourceMethod, result);
        }

        @Override
        public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
            delegate.throwing(sourceClass, sourceMethod, thrown);
        }

        @Override
        public void severe(String msg) {
            delegate.severe(msg);
        }

        @Override
        public void warning(String msg) {
            delegate.warning(msg);
        }

        @Override
        public void info(String msg) {
            delegate.info(msg);
        }

        @Override
        public void config(String msg) {
            delegate.config(msg);
        }

        @Override
        public void fine(String msg) {
            delegate.fine(msg);
        }

        @Override
        public void finer(String msg) {
            delegate.finer(msg);
        }

        @Override
        public void finest(String msg) {
            delegate.finest(msg);
        }

        @Override
        public boolean isEnabledFor(com.solvozo.base.shared.logging.Level level) {
            return delegate.isLoggable(toJavaLevel(level));
        }

    }

    @Override
    public Logger getLoggerFor(String loggerName) {
        return new StandardJavaLogger(java.util.logging.Logger.getLogger(loggerName));
    }
}
