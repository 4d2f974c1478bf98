/*
 * Checks the logging facade: the static LogManager holds the current manager, Logger calls go to
 * it, SimpleLogManager writes formatted records to a PrintStream, and StandardJavaLogManager
 * forwards them to java.util.logging. Each test installs its own manager, and restoreManager puts
 * back the one that was present when the test instance was built, because the manager is global
 * state shared by all tests.
 */
package com.solvozo.base.shared.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;

public class LoggingTest {

    /**
     * Captured when the test instance is built, before the test replaces the manager.
     */
    private final LogManager previous = LogManager.getLogManager();

    @After
    public void restoreManager() {
        LogManager.setLogManager(previous);
    }

    private static String[] lines(ByteArrayOutputStream bytes) {
        String text = bytes.toString();
        // Splits on any line break so the result is the same on every platform; empty output gives
        // no lines rather than one empty string.
        return text.isEmpty() ? new String[0] : text.split("\\R");
    }

    @Test
    public void simpleLoggerWritesRecordsAtOrAboveLevelToConfiguredStream() {
        SimpleLogManager manager = new SimpleLogManager();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        manager.setLogStream(new PrintStream(bytes, true));
        // The format picks record fields by index; the expected lines show these as a sequence
        // number, the numeric level, the message and the parameters.
        manager.setMessageFormat(new MessageFormat("{0}|{2,number,#}|{7}|{8}"));
        manager.setLevel(Level.INFO);
        LogManager.setLogManager(manager);

        Logger log = Logger.getLogger(LoggingTest.class);
        log.info("started");
        log.fine("not written");
        log.finest("not written");
        // The cast selects the single-parameter overload, which prints as [x].
        log.log(Level.SEVERE, "failed", (Object) "x");
        log.log(Level.WARNING, "pair", new Object[] { "a", 1 });

        // The FINE and FINEST calls fall below INFO and are dropped, so the three written records
        // are numbered 1 to 3 with no gaps.
        String[] records = lines(bytes);
        assertEquals(3, records.length);
        assertEquals("1|800|started|", records[0]);
        assertEquals("2|1000|failed|[x]", records[1]);
        assertEquals("3|900|pair|[a, 1]", records[2]);
    }

    @Test
    public void simpleLoggerLevelRules() {
        SimpleLogManager manager = new SimpleLogManager();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        manager.setLogStream(new PrintStream(bytes, true));
        // The expected line shows that 5 and 6 are the source class and method names.
        manager.setMessageFormat(new MessageFormat("{5}.{6}:{7}"));
        LogManager.setLogManager(manager);
        Logger log = LogManager.getLogger("any");

        // one level for all loggers, INFO when unset
        assertEquals(Level.INFO, log.getLevel());
        // Setting the level on one logger changes the manager's single level, which every logger
        // shares.
        log.setLevel(Level.FINER);
        assertEquals(Level.FINER, manager.getLevel());
        assertTrue(LogManager.getLogger("other").isEnabledFor(Level.FINER));
        // given source class and method are written as given
        log.log(Level.FINER, "Source", "method", "entered", null);
        log.finest("below FINER");
        // OFF blocks even SEVERE, so the FINER record is the only line written.
        manager.setLevel(Level.OFF);
        log.severe("nothing passes OFF");
        assertEquals("Source.method:entered", String.join("/", lines(bytes)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void simpleLogManagerRefusesNullLevel() {
        new SimpleLogManager().setLevel(null);
    }

    @Test
    public void standardJavaLogManagerForwardsToJavaUtilLogging() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        java.util.logging.Logger target = java.util.logging.Logger.getLogger("logging.test.forward");
        // Detaches the logger from the root handlers so only the test handler sees records, and
        // INFO keeps the fine call from being published.
        target.setUseParentHandlers(false);
        target.setLevel(java.util.logging.Level.INFO);
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        target.addHandler(handler);
        try {
            LogManager.setLogManager(new StandardJavaLogManager());
            Logger log = LogManager.getLogger("logging.test.forward");
            log.warning("careful");
            log.fine("not published");
            // With the level at INFO, entering must publish nothing, so only the warning is
            // recorded.
            log.entering("Source", "method");

            assertEquals(1, records.size());
            assertEquals(java.util.logging.Level.WARNING, records.get(0).getLevel());
            assertEquals("careful", records.get(0).getMessage());
        } finally {
            // The java.util.logging logger is global, so the handler is removed even when an
            // assertion fails.
            target.removeHandler(handler);
        }
    }
}
