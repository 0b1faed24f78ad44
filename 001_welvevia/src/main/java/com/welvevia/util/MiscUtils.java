/*
 * Fixed-width string helpers that either pad a string on the right, with spaces or NUL characters,
 * or cut it down to the given size.
 */
package com.welvevia.util;

public class MiscUtils {
    private MiscUtils()
    {
    }

    public static String padString(String str, int size)
    {
        return padString(str, size, ' ');
    }

    public static String padNullString(String str, int size)
    {
        return padString(str, size, '\0');
    }

    /**
     * For example, "abc" with size 5 and ch '.' gives "abc..". "abcdef" with size 4 gives "abcd",
     * and a string of exactly size length is returned unchanged.
     */
    public static String padString(String str, int size, char ch)
    {
        int len = str.length();
        if (len < size)
        {
            int diff = size - len;
            String ret = str;
            for (int i = 0; i < diff; i++)
            {
                ret += ch;
            }
            return ret;
        }
        else
        {
            if (len > size)
            {
                return str.substring(0, size);
            }
        }
        return str;
    }
}
