package com.solvozo.base.shared.logging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static utility methods.
 */
public class LogUtilities {

    /**
     * Escape occurrences of \r and \n in a string.
     * 
     * @param string a string which possibly contains line breaks
     * @return a string which does not contain line breaks but potentially
     * 		   escape strings for \r and \n.
     */
    public static String escapeLineBreaks(String string) {
        final StringBuffer sb = new StringBuffer();
        for (Iterator it = escapes.keySet().iterator(); it.hasNext();) {
            final String delimiter = (String) it.next();
            StringTokenizer stringTokenizer = new StringTokenizer(string, delimiter, true);
            // replace each delimiter by the escape string
            while (stringTokenizer.hasMoreElements()) {
                String token = stringTokenizer.nextToken();
                if (token.equals(delimiter)) {
                    sb.append(escapes.get(delimiter)); // append escaped delimiter
                } else {
                    sb.append(token);
                }
            }
            string = sb.toString();
            sb.setLength(0);
        }
        return string;
    }
    private LogUtilities() {
        // inhibit instantiation
    }

    private static final String[] strings = new String[] {
            toText("".toCharArray())
            , toText("".toCharArray())
    };

    private static final Map escapes = createEscapes();

    private static Map createEscapes() {
        final Map map = new HashMap();
        map.put("\r", strings[0]);
        map.put("\n", strings[1]);
        return map;
    }

    private static String toText(char[] char_arr) {
        char[] tmp = new char[] { (char) 17, 'g', 'e', (char) 14, 'm' };
        for (int i = 0, len = char_arr.length; i < len; i++) {
            char_arr[i] ^= tmp[i % tmp.length];
        }
        return new String(char_arr).intern();
    }
}
