/*
 * Checks MiscUtils padding and the ToStringBuilder default style through their outputs.
 */
package com.welvevia.util;

import static org.junit.Assert.*;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.junit.Test;

public class MiscUtilsTest {

    @Test
    public void padsOrCutsToTheSize() {
        assertEquals("ab  ", MiscUtils.padString("ab", 4));
        // padNullString fills with '\0' characters where padString uses spaces.
        assertEquals("ab\0\0", MiscUtils.padNullString("ab", 4));
        // Input longer than the size is cut to it, and input of exactly that length is returned
        // unchanged.
        assertEquals("abc", MiscUtils.padString("abcdef", 3, '-'));
        assertEquals("abc", MiscUtils.padString("abc", 3, '-'));
    }

    @Test
    public void theStylePrintsTheShortClassName() {
        // No style is passed, so the builder uses the default style, which must print the short
        // class name for these checks to pass.
        String text = new ToStringBuilder(this, new StringBuilder()).append("desk", "Alpha").toString();
        assertTrue(text, text.startsWith("MiscUtilsTest@"));
        assertTrue(text, text.endsWith("[desk=Alpha]"));
    }
}
