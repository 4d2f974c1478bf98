/*
 * Records the version each class reports and tracks whether they all agree. The first
 * addVersionInfo call sets the reference version. Each later mismatch clears the consistent flag
 * and keeps the mismatching class in versionsByClass, which getInconsistentMessage then lists. The
 * vendor, title and version getters return fixed strings that toCharArray and toText build at
 * class initialization.
 */
package com.solvozo.base.shared.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VersionInfo {

    public final static long sSerialVersionUID = 1L;

    public static final String UNKNOWN_VERSION = toText(toCharArray(""));

    /**
     * False until the first addVersionInfo call. After that it stays true only while every
     * reported version equals the first one, and once false it never becomes true again.
     */
    private static boolean consistent = false;

    private static String licenseVersion = toText(toCharArray(""));
    private static String productName = toText(toCharArray(""));

    private static String version = UNKNOWN_VERSION;

    /**
     * Holds only the classes whose version differs from the reference; a class reported twice
     * keeps its latest mismatching version.
     */
    private static Map<Class, String> versionsByClass = new HashMap<>();

    // Hide constructor
    private VersionInfo() {
    }

    public static void addVersionInfo(Class clazz, String version) {
        // Identity comparison, so it holds only while version is still the interned initial
        // instance, and the first call adopts its argument. Example: calls with "1", "1" and "2"
        // leave version "1", consistent false, and only the third class in the map.
        if (VersionInfo.version == UNKNOWN_VERSION) {
            VersionInfo.version = version;
            consistent = true;
        }
        if (consistent) {
            consistent = VersionInfo.version.equals(version);
        }
        if (! VersionInfo.version.equals(version)) { // if VersionInfo.version != version
            versionsByClass.put(clazz, version);
        }
    }

    public static boolean isConsistent() {
        return consistent;
    }

    public static String getVersion() {
        return version;
    }

    public static String getProductName() {
        return productName;
    }

    /**
     * With no mismatched classes the message is a fixed prefix plus a fixed suffix. Otherwise it
     * names the reference version and adds one line per mismatched class (its name, a separator,
     * its version and ']') in HashMap order, which is unspecified.
     */
    public static String getInconsistentMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[0]);
        if (versionsByClass.size() == 0) {
            sb.append(strings[4]);
            return sb.toString();
        }
        sb.append(strings[1])
          .append(getVersion())
          .append(strings[2]);
        Map.Entry<Class, String> e;
        for (Iterator<Map.Entry<Class, String>> i = versionsByClass.entrySet().iterator(); i.hasNext(); ) {
            e = i.next();
            sb.append('\n');
            Class key = e.getKey();
            String value = e.getValue();
            sb.append(key.getName())
              .append(strings[3])
              .append(value)
              .append(']');
        }
        return sb.toString();
    }

    public static String getImplementationTitle() {
        return strings[7];
    }

    public static String getImplementationVendor() {
        return strings[5];
    }

    public static String getImplementationVersion() {
        return strings[6];
    }

    /**
     * Shares entry 7 with getImplementationTitle, just as both vendor getters share entry 5.
     */
    public static String getSpecificationTitle() {
        return strings[7];
    }

    public static String getSpecificationVendor() {
        return strings[5];

    }

    public static String getSpecificationVersion() {
        return strings[8];
    }

    public static String getLicenseVersion() {
        return licenseVersion;
    }

    private static final String[] strings = new String[] {
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
            toText(toCharArray("")),
    };

    /**
     * A one-character array is XORed with 0x3b here, which cancels toText's XOR at index 0 with
     * the same value, so a single character passes through unchanged.
     */
    private static char[] toCharArray(String str) {
        char[] arr = str.toCharArray();
        if (arr.length == 1) {
            arr[0] ^= 0x3b;
        }
        return arr;
    }

    private static String toText(char[] char_arr) {
        char XOR_PATTERN = (char) 0x3b;
        char[] tmp = new char[] { XOR_PATTERN, 'K', ' ', 'E', XOR_PATTERN };
        for (int i = 0, len = char_arr.length; i < len; i++) {
            char_arr[i] ^= tmp[i % tmp.length];
        }
        return new String(char_arr).intern();
    }

}
