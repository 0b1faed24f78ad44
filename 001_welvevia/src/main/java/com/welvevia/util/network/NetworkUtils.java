package com.welvevia.util.network;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public final class NetworkUtils {
    private static final Logger logger = Logger.getLogger(NetworkUtils.class);

    /**
     * Utility class so make private.
     */
    private NetworkUtils() {
    }

    public static int convertIP(String ip) {
        char data[] = ip.toCharArray();
        int IP = 0;
        int hitDots = 0; // counts the parts of the IP string

        for (int i = 0; i < data.length; i++) {
            char c = data[i];
            int b = 0;
            while (c != '.') {
                b = b * 10 + c - 48; // 48 = value of '0'
                // Advances the shared index, so the outer i++ then steps past the dot.
                if (++i >= data.length) break;
                c = data[i];
            }
            IP = (IP << 8) + b;
            hitDots++;
        }

        if (hitDots != 4 || ip.endsWith(".")) logger.error("Invalid IP string "
                + ip);
        return IP;
    }
    
    /**
     * Return the dotted IP address.
     * @param address The int representation of the IP address
     * @return The string representation of the IP address
     */
    public static String getHostAddress(final int address) {
        // The unsigned shift and the mask keep each part between 0 and 255 even when the int is
        // negative.
        return "" + ((address >>> 24) & 0xFF) + "."
               + ((address >>> 16) & 0xFF) + "."
               + ((address >>>  8) & 0xFF) + "."
               + ((address >>>  0) & 0xFF);
    }

    /***
     * This converts an IP address to a file name by zero padding each part
     * to three digits and appending ".ini"
     * ex:192.168.90.2 will translate to 192168090002.ini.
     * 
     * @param ip The IP address
     * @return The file name.
     */
    public static String convertIpToFilename(String ip) {
        List parts = new ArrayList();
        StringTokenizer headers = new StringTokenizer(ip, ".");
        while (headers.hasMoreTokens()) {
            String next = headers.nextToken();
            // Pads to three digits, as in "2" to "002"; longer parts stay as they are.
            while (next.length() < 3) {
                next = "0" + next;
            }
            parts.add(next);
        }
        String filename = "";
        for (int index = 0; index < parts.size(); index++) {
            String part = (String) parts.get(index);
            filename += part;
        }

        filename += ".ini";

        return filename;
    }

    /***
     * This method will split the IP address Into its proper parts
     * ex:192.168.90.2 will translate to 192, 168, 90, 2.
     */

    public static String[] splitIP(String ip) {
        // This will hold the four parts of an ip address
        String[] splitIP = new String[4];
        int partIndex = 0; // The current index of the split part
        StringTokenizer headers = new StringTokenizer(ip, ".");

        // Splits the ip address into their separate parts
        while (headers.hasMoreTokens()) {
            // More than four parts throws; fewer leave the trailing entries null.
            splitIP[partIndex++] = headers.nextToken();
        }

        return splitIP;
    }

}
