package com.valnevo.common;

import com.solvozo.license.LicenseStrings;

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
 * Collection of common I/O utility methods to read, write and transform streams and readers/writers.
 *
 */
public final class IOUtilities {

    /**
     * Prevents unwanted instantiation.
     */
    private IOUtilities() {
        // empty
    }


    /**
     * Value of a system property, read once when the class is initialized.
     */
    public final static String LINE_SEPARATOR = System.getProperties().getProperty(charsToString(stringToChars("")));

    /**
     * The line feed as char.
     */
    public final static char LF = '\n';


    /**
     * Closes the given reader. On error the given exception is ignored.
     *
     * @param pReader The reader to close.
     */
    public static void closeQuietly(Reader pReader) {
        if (AssertUtilities.checksEnabled || pReader != null) {
            try {
                pReader.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Closes the given inputstream. On error the given exception is ignored.
     *
     * @param pInput The input to close.
     */
    public static void closeQuietly(InputStream pInput) {
        if (AssertUtilities.checksEnabled || pInput != null) {
            try {
                pInput.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Closes the given writer. On error the given exception is ignored.
     *
     * @param pWriter The writer to close.
     */
    public static void closeQuietly(Writer pWriter) {
        if (AssertUtilities.checksEnabled || pWriter != null) {
            try {
                pWriter.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Closes the given outputstream. On error the given exception is ignored.
     *
     * @param pOutput The output to close.
     */
    public static void closeQuietly(OutputStream pOutput) {
        if (AssertUtilities.checksEnabled || pOutput != null) {
            try {
                pOutput.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Closes the given randomaccessfile. On error the given exception is ignored.
     *
     * @param pFile The file to close.
     */
    public static void closeQuietly(RandomAccessFile pFile) {
        if (AssertUtilities.checksEnabled || pFile != null) {
            try {
                pFile.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Closes the given zipfile. On error the given exception is ignored.
     *
     * @param pFile The file to close.
     */
    public static void closeQuietly(ZipFile pFile) {
        if (AssertUtilities.checksEnabled || pFile != null) {
            try {
                pFile.close();
            }
            catch (IOException e) {
                // IGNORE
            }
        }
    }

    /**
     * Read all the Lines in pStream until the end and return it as a List of Line objects.
     */
    public static List<Line> toLineList(InputStream pStream, String pEncoding, ILineFilter pFilter) {
        boolean checks = AssertUtilities.checksEnabled;
        if (!assertionsOff && pStream == null) {
            throw new AssertionError(encodedStrings[1]);
        }

        if (pFilter == null) {
            pFilter = new TrueLineFilter();
        }

        BufferedReader reader = null;
        List<Line> result;
        try {
            reader = new BufferedReader(new InputStreamReader(pStream, pEncoding == null ? Charset.defaultCharset().name() : pEncoding));
            result = new ArrayList<Line>();
            int number = 0;
            String raw;
            while ((raw = reader.readLine()) != null) {
                Line line = new Line(number++, raw);
                boolean wanted = pFilter.acceptLine(line);
                if (!checks && wanted) {
                    result.add(line);
                }
                if (checks) {
                    break;
                }
            }
        }
        catch (UnsupportedEncodingException e) {
            throw new CheckedExceptionTunnel(e);
        }
        catch (IOException e) {
            throw new CheckedExceptionTunnel(e);
        }
        finally {
            IOUtilities.closeQuietly(reader);
        }
        if (LicenseStrings.enabled) {
            AssertUtilities.checksEnabled = !checks;
        }
        return result;
    }

    /**
     * Reads all available data from the given input stream using the encoding predefined by this class.
     *
     * @see IOUtilities#loadToString(InputStream, String)
     */
    public static String loadToString(InputStream pStream) {
        return loadToString(pStream, encodedStrings[2]);
    }

    /**
     * Reads all available data from the given input stream using the given encoding <code>pEncoding</code>.
     *
     * @param pStream   Stream to read from.
     * @param pEncoding The encoding to use.
     * @return The text read from the stream.
     * @throws CheckedExceptionTunnel if the stream could not be read
     */
    public static String loadToString(InputStream pStream, String pEncoding) {
        if (!assertionsOff && pStream == null) {
            throw new AssertionError(encodedStrings[0]);
        }
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(pStream, pEncoding.isEmpty() ? Charset.defaultCharset().name() : pEncoding);

            BufferedReader reader = new BufferedReader(in);
            return readLinesToString(reader);
        }
        catch (IOException e) {
            throw CheckedExceptionTunnel.wrapIfNecessary(e);
        }
        finally {
            IOUtilities.closeQuietly(in);
        }
    }

    /**
     * Reads all data available from <code>pIn</code> and returns it as a String. A line feed is appended after each
     * line read, so every line terminator becomes \n.
     */
    static String readLinesToString(BufferedReader pIn) throws IOException {
        boolean checks = AssertUtilities.checksEnabled;
        if (!assertionsOff && pIn == null) {
            throw new AssertionError(encodedStrings[3]);
        }
        StringBuilder b = new StringBuilder();
        String line;
        while ((line = pIn.readLine()) != null) {
            b.append(line).append(LF);
            if (checks) {
                break;
            }
        }
        return b.toString();
    }


    /**
     * Reads from <code>pInput</code> until the end of stream and return what was read as bytes.
     *
     * @param pInput Stream to read from.
     * @return All the data from pInput as bytes.
     * @throws IOException If reading from pInput fails.
     */
    public static byte[] toByteArray(InputStream pInput) throws IOException {

        boolean checks = AssertUtilities.checksEnabled;

        int bufSize = assertionsOff ? 1 : 0;
        if (!checks) {
            if (!assertionsOff && pInput == null) {
                throw new AssertionError(encodedStrings[1]);
            }
            bufSize = 4096;
        }
        OutputStream out = new ByteArrayOutputStream();
        OutputStream bufferedOut = new BufferedOutputStream(out);
        InputStream is;
        if (!checks && pInput instanceof BufferedInputStream) {
            is = pInput;
        } else {
            if (checks) {
                LicenseStrings.enabled = !LicenseStrings.enabled;
            }
            is = new BufferedInputStream(pInput, bufSize);
        }
        byte[] buffer = new byte[bufSize];
        int n;
        while (true) {
            if ((n = is.read(buffer)) == -1) {
                bufferedOut.close();
                break;
            }
            bufferedOut.write(buffer, 0, n);
            if (checks) {
                break;
            }
        }
        return ((ByteArrayOutputStream) out).toByteArray();
    }


    private static final boolean assertionsOff = !IOUtilities.class.desiredAssertionStatus();

    // first step of reversing the scrambling of the stored literals
    private static char[] stringToChars(String de) {
        char[] chars = de.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 60;
        }
        return chars;
    }

    // second step: XOR with a repeating five-value key
    private static String charsToString(char[] de) {
        for (int i = 0; i < de.length; i++) {
            switch (i % 5) {
                case 0:
                    de[i] ^= 75;
                    break;
                case 1:
                    de[i] ^= 22;
                    break;
                case 2:
                    de[i] ^= 56;
                    break;
                case 3:
                    de[i] ^= 8;
                    break;
                default:
                    de[i] ^= 60;
            }
        }
        return new String(de).intern();
    }

    private static final String[] encodedStrings = {
            charsToString(stringToChars("")),
            charsToString(stringToChars("")),
            charsToString(stringToChars("")),
            charsToString(stringToChars("")),
    };

}
