/*
 * Checks that dotted IPv4 text converts to a packed int and back, to a file name, and to its
 * parts.
 */
package com.welvevia.util.network;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class NetworkUtilsTest {

    @Test
    public void addressesConvertBetweenDottedTextIntsAndFileNames() {
        int ip = NetworkUtils.convertIP("192.168.90.2");
        // 192 << 24 sets the sign bit, and the negative int must still read back as 192.
        assertEquals((192 << 24) | (168 << 16) | (90 << 8) | 2, ip);
        assertEquals("192.168.90.2", NetworkUtils.getHostAddress(ip));
        assertEquals("127.0.0.1", NetworkUtils.getHostAddress(NetworkUtils.convertIP("127.0.0.1")));
        // Each part is zero-padded to three digits, the parts are joined, and .ini is added.
        assertEquals("192168090002.ini", NetworkUtils.convertIpToFilename("192.168.90.2"));
        assertEquals(Arrays.asList(new String[] {"192", "168", "90", "2"}),
                     Arrays.asList(NetworkUtils.splitIP("192.168.90.2")));
    }
}
