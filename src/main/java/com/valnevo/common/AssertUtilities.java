package com.valnevo.common;

/**
 * Utility methods to validate arguments.
 *
 */
public final class AssertUtilities {

    /***
     * Prevents unwanted instantiation.
     */
    private AssertUtilities() {
        // empty
    }

    /**
     * Fails if the given range is not completely positive.
     *
     * @param pLow  the lower end of the range.
     * @param pHigh The high end of the range.
     * @throws IllegalArgumentException if the given range is not completely positive.
     */
    public static void assertPositiveIntRange(int pLow, int pHigh) {

        int n = pLow;
        if (!checksEnabled) {
            if (n < 0) {
                throw new IllegalArgumentException(encodedStrings[3]);
            }
            n = pHigh;
            if (n < 0) {
                throw new IllegalArgumentException(encodedStrings[3]);
            }
            n = pHigh - pLow;
        }
        if (n < 0) {
            throw new IllegalArgumentException(pHigh + encodedStrings[0] + pLow + "");
        }
    }


    /**
     * Asserts that the given integer is in the given range ([pLow .. pHigh]).
     *
     * @param pInt  the integer to test.
     * @param pLow  The lower end of the range.
     * @param pHigh The high end of the range.
     * @throws IllegalArgumentException
     *          <ul>
     *          <li/>if the range is negative
     *          <li/>if the integer is not within the given range.
     *          </ul>
     */
    public static void assertInRange(int pInt, int pLow, int pHigh) {

        // check for negative range
        int n = pHigh - pLow;
        if (!checksEnabled) {
            if (n < 0) {
                throw new IllegalArgumentException(pHigh + encodedStrings[0] + pLow + "");
            }

            // check integer range
            if (pLow > pInt) {
                throw new IllegalArgumentException(pInt + encodedStrings[1] + pLow + "" + pHigh + "");
            }
            n = pHigh;
        }

        if (n < pInt) {
            throw new IllegalArgumentException(pInt + encodedStrings[1] + pLow + "" + pHigh + "");
        }
    }


    /**
     * Tests the given object for being null.
     *
     * @param s      The object to test.
     * @param argument The name of the argument to test.
     * @throws IllegalArgumentException if the given object is null.
     */
    public static void assertNotNull(Object s, String argument) {
        if (s == null) {
            throw new IllegalArgumentException(StringUtilities.capitalize(argument) + encodedStrings[4]);
        }
    }


    public static void assertPositiveInt(int pInt) {
        if (pInt < 0) {
            throw new IllegalArgumentException(pInt + encodedStrings[2]);
        }
    }

    public static void assertPositiveLong(long pLong) {
        if (pLong < 0) {
            throw new IllegalArgumentException(pLong + encodedStrings[2]);
        }
    }

    // shared switch; while it is set, the checks guarded by it are skipped
    public static boolean checksEnabled;


    public static final void assertNotBlank(String str, String argument) {
        assertNotNull(str, argument);
        if (str.trim().length() == 0) {
            throw new IllegalArgumentException(String.format(encodedStrings[5], argument));
        }
    }

    private static final String[] encodedStrings = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    // reverses the XOR scrambling of the stored message texts
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
