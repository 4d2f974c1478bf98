/*
 * Holds the threshold level, target stream and message format of a simple log manager. Each getter
 * falls back to a default when nothing was set, so callers never see null.
 */
package com.solvozo.base.shared.logging;

import java.io.PrintStream;
import java.io.Serializable;
import java.text.MessageFormat;

/**
 * The settings of a {@link SimpleLogManager}: threshold level, target stream and record format.
 * Unset, they are {@link Level#INFO}, {@link System#err} and {@link SimpleLogManager#DEFAULT_MESSAGE_FORMAT};
 * the defaults are taken when first read, since the first config is made while SimpleLogManager's
 * constants may still be unset.
 */
public class SimpleLogConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private Level level;

    /**
     * Transient, so a deserialized config has no stream and writes to System.err until one is set.
     */
    private transient PrintStream logStream;

    private MessageFormat messageFormat;

    public Level getLevel() {
        // A null level, whether set or never set, reads as INFO.
        return level == null ? Level.INFO : level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public PrintStream getLogStream() {
        return logStream == null ? System.err : logStream;
    }

    public void setLogStream(PrintStream logStream) {
        this.logStream = logStream;
    }

    public MessageFormat getMessageFormat() {
        if (messageFormat == null) {
            // The default format is built on the first read and then stored. Level and stream
            // defaults, by contrast, are returned without being stored.
            messageFormat = new MessageFormat(SimpleLogManager.DEFAULT_MESSAGE_FORMAT);
        }
        return messageFormat;
    }

    public void setMessageFormat(MessageFormat messageFormat) {
        this.messageFormat = messageFormat;
    }
}
