/*
 * Exercises IniFile across a load, edit, save and reload round trip. The tests cover typed reads,
 * entry order within a heading, the exceptions raised for missing headings, missing items and bad
 * booleans, and a checksum that can leave one heading out.
 */
package com.welvevia.util.inifile;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text to a new temporary file and loads it, failing the test if loadText returns
     * false.
     */
    private IniFile load(String text) throws IOException {
        File f = folder.newFile();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        IniFile ini = new IniFile();
        assertTrue(ini.loadText(f.getPath()));
        return ini;
    }

    @Test
    public void loadsEditsSavesAndLoadsAgain() throws IOException {
        // Boolean items accept 1 as true and false as false, and the comment line and blank line
        // are skipped.
        IniFile ini = load("; comment\n[DESK]\nName=Alpha\nCount=12\nOn=1\nOff=false\n\n[OLD]\nx=1\n");
        assertEquals("Alpha", ini.getValue("DESK", "Name"));
        assertEquals(12, ini.getIntValue("DESK", "Count"));
        assertTrue(ini.getBooleanValue("DESK", "On"));
        assertFalse(ini.getBooleanValue("DESK", "Off"));
        // entryList keeps the order of the items in the file.
        assertEquals(Arrays.asList(new String[] {"Name", "Count", "On", "Off"}),
                     ini.getHeading("DESK").entryList());

        // Overwriting an existing item keeps its place, so Count is still at index 1 after the
        // reload.
        ini.setValue("DESK", "Count", 3);
        // Setting a value under a missing heading creates that heading.
        ini.setValue("NEW", "flag", true);
        ini.removeItem("DESK", "Off");
        ini.removeHeading("OLD");
        File out = new File(folder.getRoot(), "out.ini");
        ini.saveText(out.getPath());

        IniFile again = new IniFile();
        assertTrue(again.loadText(out.getPath()));
        assertEquals(3, again.getIntValue("DESK", "Count"));
        assertEquals("Count", again.getHeading("DESK").entryList().get(1));
        assertTrue(again.getBooleanValue("NEW", "flag"));
        assertFalse(again.itemExists("DESK", "Off"));
        assertFalse(again.headingExists("OLD"));
        // A missing file makes loadText return false rather than throw, and the content already
        // loaded stays in place.
        assertFalse(again.loadText(new File(folder.getRoot(), "none.ini").getPath()));
        assertTrue(again.headingExists("DESK"));
    }

    @Test
    public void missingHeadingAndItemRaiseTheirExceptions() throws IOException {
        IniFile ini = load("[DESK]\nName=Alpha\nBad=x\n");
        try {
            ini.getValue("NONE", "Name");
            fail();
        } catch (IniFileHeadingException ex) {
            assertEquals("NONE", ex.getHeading());
        }
        try {
            ini.getValue("DESK", "None");
            fail();
        } catch (IniFileItemException ex) {
            assertEquals("None", ex.getItem());
        }
        try {
            // "x" is not a boolean, so a NumberFormatException is raised, and its message names
            // the item.
            ini.getBooleanValue("DESK", "Bad");
            fail();
        } catch (NumberFormatException ex) {
            assertTrue(ex.getMessage().indexOf("Bad") >= 0);
        }
    }

    @Test
    public void checksumCoversAllButTheSkippedHeading() throws IOException {
        IniFile ini = load("[DESK]\nName=Alpha\n[Checksum]\nValue=1\n");
        // The Checksum heading is left out of the sum, so two files that differ only there give
        // the same value, while null leaves nothing out.
        long sum = ini.getChecksum("Checksum");
        assertEquals(sum, load("[DESK]\nName=Alpha\n[Checksum]\nValue=2\n").getChecksum("Checksum"));
        assertTrue(sum != ini.getChecksum(null));
        ini.setValue("DESK", "Name", "Sigma");
        // Changing any value outside the skipped heading changes the sum.
        assertTrue(sum != ini.getChecksum("Checksum"));
    }
}
