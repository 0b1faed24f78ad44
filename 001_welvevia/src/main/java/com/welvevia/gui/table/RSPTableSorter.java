/*
 * Orders colon-separated strings by left-padding each field with spaces to four characters,
 * joining the fields, and comparing the results. For example, "2:10" becomes "   2  10" and "10:1"
 * becomes "  10   1", so "2:10" sorts first.
 */
package com.welvevia.gui.table;

import java.util.StringTokenizer;

public class RSPTableSorter  extends TableSorter
{
    public RSPTableSorter()
    {
    }

    public RSPTableSorter(WelveviaTableModel model)
    {
        super(model);
    }


    public String padLeft(String in, int length, char c)
    {
        int len = in.length();

        StringBuffer sb = new StringBuffer();

        // A field already at or over the target length gets no padding and is appended unchanged.
        for (int i = 0; i < (length - len); i++)
        {
            sb.append(c);
        }

        sb.append(in);

        return sb.toString();
    }

    private String createParseString(StringTokenizer st)
    {
        String strToken = "";
        StringBuffer strBuf = new StringBuffer();

        while (st.hasMoreTokens())
        {
            strToken = st.nextToken();
            strToken = padLeft(strToken, 4, ' ');
            strBuf.append(strToken);
        }

        return strBuf.toString();
    }


    protected int getResultOfCompStrings(String s1, String s2)
    {
        // StringTokenizer skips empty fields between adjacent colons, so "1::2" compares the same
        // as "1:2".
        StringTokenizer st = new StringTokenizer(s1, ":");
        StringTokenizer st2 = new StringTokenizer(s2, ":");

        return createParseString(st).compareTo(createParseString(st2));
    }
}
