/*
 * Checks that keys with no node but different ids count as equal in a HashSet.
 */
package com.welvevia.system.audio.common;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PortKeyTest {

    @Test
    public void keysWithoutANodeHashAlike() {
        Set keys = new HashSet();
        keys.add(new PortKey(1, null));
        assertTrue(keys.contains(new PortKey(2, null)));
    }
}
