/*
 * Checks that a DebugOptions made with a name and packages is registered under that name, and that
 * switching it on and off sets its packages' log4j levels from the root level.
 */
package com.welvevia.util.logging;

import static org.junit.Assert.*;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

public class DebugOptionsTest {

    private static class Option extends DebugOptions {
        Option(String name, String[] pkgs) {
            super(name, pkgs);
        }
    }

    @Test
    public void anOptionSetsTheLevelOfItsPackages() {
        // With the root at WARN, the new option's packages start at WARN, and activating lifts
        // them to INFO.
        Logger.getRootLogger().setLevel(Level.WARN);
        Option serial = new Option("Serial", new String[] {"com.welvevia.a", "com.welvevia.b"});
        assertSame(serial, DebugOptions.getDebugOption("Serial"));
        assertEquals(Level.WARN, Logger.getLogger("com.welvevia.b").getLevel());

        serial.setIsActive(true);
        assertTrue(serial.isActive());
        assertEquals(Level.INFO, Logger.getLogger("com.welvevia.a").getLevel());
        // A root level more verbose than INFO is kept.
        Logger.getRootLogger().setLevel(Level.DEBUG);
        serial.setIsActive(true);
        assertEquals(Level.DEBUG, Logger.getLogger("com.welvevia.b").getLevel());
        // Deactivating gives WARN here even though the root is now DEBUG.
        serial.setIsActive(false);
        assertEquals(Level.WARN, Logger.getLogger("com.welvevia.a").getLevel());
    }
}
