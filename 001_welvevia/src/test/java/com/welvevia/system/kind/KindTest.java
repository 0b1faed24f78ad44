/*
 * Checks that DeskType and AppType report whatever their static setters were last given. It also
 * checks which names the desk types map to, and how a desk value that matches no named type is
 * classed.
 */
package com.welvevia.system.kind;

import static org.junit.Assert.*;

import org.junit.Test;

public class KindTest {

    @Test
    public void theCurrentDeskAndApplicationKindFollowTheSetters() {
        // This only holds if nothing earlier in the same JVM has set a desk type, because the
        // current kind is kept across the static calls.
        assertFalse(DeskType.isAlpha() || DeskType.isSigma() || DeskType.isZeta());
        DeskType.setDeskType(DeskType.ZETA_DESK_TYPE);
        assertTrue(DeskType.isZeta());
        DeskType.setDeskType(DeskType.SIGMA_DESK_TYPE);
        assertTrue(DeskType.isSigma());
        assertEquals("Sigma", DeskType.getCurrentDeskType().getDeskName());
        // Any other value is an Alpha desk.
        DeskType.setDeskType(DeskType.UNKNOWN_DESK_TYPE);
        assertTrue(DeskType.isAlpha());
        // UNKNOWN is a different value from UNKNOWN_DESK_TYPE, and unlike it, it does not count as
        // Alpha.
        DeskType.setDeskType(DeskType.UNKNOWN);
        assertFalse(DeskType.isAlpha());
        assertEquals("Zeta", DeskType.getDeskNameForType(DeskType.ZETA_DESK_TYPE));
        // A type that has no desk name maps to an empty string, not null.
        assertEquals("", DeskType.getDeskNameForType(DeskType.UNKNOWN_DESK_TYPE));

        assertFalse(AppType.isSetup());
        AppType.setAppType(AppType.NETWORK_EDITOR);
        assertTrue(AppType.isNetworkEditor());
        assertFalse(AppType.isFrontEnd() || AppType.isSetup() || AppType.isOfflineEditor());
        // toString gives lower-case words separated by a space.
        assertEquals("network editor", AppType.getCurrentAppType().toString());
    }
}
