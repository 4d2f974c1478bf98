/*
 * Helpers that read streams into lines, text or bytes, and that close resources while ignoring
 * close failures. The reading methods turn IOException into UncheckedException, except readBytes,
 * which throws it. readLines and readText close the stream they are given, while readBytes leaves
 * it open. Null-argument checks are assertions and run only when assertions are enabled.
 */
package com.solvozo.license;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Utility functions for io.
 */
public final class StreamUtils {

    private static final boolean assertionsOff = !StreamUtils.class.desiredAssertionStatus();

    public static final char NEWLINE = '\n';

    /**
     * Set once at class load from a system property whose key is decoded through toXorChars and
     * xorToString; readAll appends NEWLINE, not this value.
     */
    public static final String lineSeparator;

    static {
        lineSeparator = System.getProperties().getProperty(xorToString(toXorChars("")));
    }

    /**
     * Decoded once at class load. Slots 0, 2 and 3 are assertion texts, and slot 1 is the charset
     * name that the one-argument readText passes on.
     */
    private static final String[] messages = { xorToString(toXorChars("")),
            xorToString(toXorChars("")), xorToString(toXorChars("")),
            xorToString(toXorChars("")) };

    private StreamUtils() {
    }

    /**
     * Read all lines from the specified stream. Note that this closes the stream.
     * @param filter
     *            the filter to apply (may be null to accept all)
     */
    public static List<IndexedLine> readLines(final InputStream is, final String charsetName, LineFilter filter) {
        if (!assertionsOff) {
            if (is == null) {
                throw new AssertionError(messages[2]);
            }
        }

        // Substitutes an AcceptAllLines instance so the loop can call accept without a null check.
        if (filter == null) {
            filter = new AcceptAllLines();
        }

        final List<IndexedLine> result = new ArrayList<IndexedLine>();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is,
                    charsetName == null ? Charset.defaultCharset().name() : charsetName));

            int i = 0;
            String line;
            while ((line = br.readLine()) != null) {
                IndexedLine indexedLine = new IndexedLine(i++, line);
                if (filter.accept(indexedLine)) {
                    result.add(indexedLine);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new UncheckedException(e);
        } catch (IOException e) {
            throw new UncheckedException(e);
        } finally {
            // Closing the reader also closes the caller's stream; a null br, left when
            // construction failed, is skipped by closeQuietly.
            closeQuietly(br);
        }

        return result;
    }

    /**
     * Each closeQuietly overload skips null and swallows any IOException from close, so it can sit
     * in a finally block without replacing the exception already in flight.
     */
    public static void closeQuietly(final Reader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(final InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(final Writer writer) {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(final OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(final RandomAccessFile randomAccessFile) {
        try {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(final ZipFile zipFile) {
        try {
            if (zipFile != null) {
                zipFile.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Read all bytes from the stream and convert them to text. The stream is
     * automatically closed. This is a convenience method.
     */
    public static String readText(final InputStream inputStream) {
        return readText(inputStream, messages[1]);
    }

    /**
     * Read all bytes from the stream and convert them to text. The stream is
     * automatically closed. Bytes are interpreted using the given character
     * encoding (e.g. UTF-8, ISO 8859-1). This is a convenience method.
     */
    public static String readText(final InputStream inputStream, final String charset) {
        if (!assertionsOff) {
            if (inputStream == null) {
                throw new AssertionError(messages[3]);
            }
        }
        InputStreamReader isr = null;
        try {
            // An empty charset name selects the platform default charset.
            isr = new InputStreamReader(inputStream, charset.isEmpty() ? Charset.defaultCharset().name() : charset);
            final BufferedReader in = new BufferedReader(isr);
            return readAll(in);
        } catch (IOException e) {
            throw UncheckedException.wrap(e);
        } finally {
            closeQuietly(isr);
        }
    }

    /**
     * Rebuilds the text line by line, so every "\n", "\r" or "\r\n" comes out as NEWLINE and a
     * final newline is always added: "a\r\nb" yields "a\nb\n", while empty input yields "".
     */
    static String readAll(final BufferedReader in) throws IOException {
        if (!assertionsOff) {
            if (in == null) {
                throw new AssertionError(messages[0]);
            }
        }

        final StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            sb.append(line).append(NEWLINE);
        }
        return sb.toString();
    }

    public static byte[] readBytes(final InputStream inputStream) throws IOException {
        // Sets both the input buffer size and the copy chunk; at most 4096 bytes move per read, so
        // 10000 bytes take at least three reads.
        final int Size = 4096;
        if (!assertionsOff) {
            if (inputStream == null) {
                throw new AssertionError(messages[2]);
            }
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final OutputStream output = new BufferedOutputStream(baos);
        InputStream input;
        if (inputStream instanceof BufferedInputStream) {
            input = inputStream;
        } else {
            input = new BufferedInputStream(inputStream, Size);
        }
        final byte[] buffer = new byte[Size];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        // Closing flushes the BufferedOutputStream into baos; without this the last buffered bytes
        // would be missing from the array. Only this output side is closed, and the caller's
        // stream stays open.
        output.close();
        return baos.toByteArray();
    }

    /**
     * XORs the char with 2 only when src has exactly one char; any other length passes through
     * unchanged before xorToString decodes it.
     */
    private static char[] toXorChars(final String src) {
        final char[] dst = src.toCharArray();
        char mod = 2;
        if (dst.length == 1) {
            dst[0] ^= mod;
        }
        return dst;
    }

    /**
     * Each char is XORed in place with a key picked by its position modulo 5, and the resulting
     * string is interned.
     */
    private static String xorToString(final char[] store) {
        for (int i = 0, l = store.length; i < l; i++) {
            int mod;
            switch (i % 5) {
                case 0:
                    mod = 11;
                    break;
                case 1:
                    mod = 26;
                    break;
                case 2:
                    mod = 109;
                    break;
                case 3:
                    mod = 108;
                    break;
                default:
                    mod = 2;
                    break;
            }
            char mod2 = (char) mod;
            store[i] ^= mod2;
        }
        return new String(store).intern();
    }
}
