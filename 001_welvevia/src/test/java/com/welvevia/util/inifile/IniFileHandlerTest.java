/*
 * Checks IniFileHandler, which picks classes by name from a prefix plus a version and a role. Here
 * the prefix names this test's nested classes, so Version=1.0 with the role Upgrade finds
 * V10Upgrade, and V11 with the operator role finds V11IOOperator. The upgrade raises a 1.0 file to
 * 1.1. The operator loads the label into a static field and saves it back with a mark. An unknown
 * version raises ClassNotFoundException.
 */
package com.welvevia.util.inifile;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFileHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The field is static because the loading and saving operator instances come from separate
     * handler calls, and the value must carry from one to the other.
     */
    private static String label;

    /** Brings a version 1.0 file to 1.1, where Name is called Label. */
    public static class V10Upgrade implements UpgradeIniFile {
        public IniFile upgrade(IniFile ini) throws IniFileException {
            // Name is copied to Label before it is removed. Removing it first would lose the
            // value.
            ini.setValue("DATA", "Label", ini.getValue("DATA", "Name"));
            ini.removeItem("DATA", "Name");
            // Without raising Version, the file would still read 1.0 and the version check after
            // the upgrade would fail.
            ini.setValue("INFO", "Version", "1.1");
            return ini;
        }
    }

    /** Reads and writes a version 1.1 file. */
    public static class V11IOOperator implements IniFileIOOperator {
        public void load(IniFile ini) throws IniFileException {
            label = ini.getValue("DATA", "Label");
        }

        public IniFile save() {
            IniFile ini = new IniFile();
            ini.setValue("INFO", "Version", "1.1");
            // The appended "!" shows that the reloaded file was written by save() and is not the
            // file that was loaded.
            ini.setValue("DATA", "Label", label + "!");
            return ini;
        }
    }

    @Test
    public void theOperatorForTheFilesVersionUpgradesLoadsAndSavesIt() throws Exception {
        File f = new File(folder.getRoot(), "desk.ini");
        FileWriter w = new FileWriter(f);
        w.write("[INFO]\nVersion=1.0\n[DATA]\nName=Alpha\n");
        w.close();
        IniFile ini = new IniFile();
        assertTrue(ini.loadText(f.getPath()));
        // The prefix ends in "$" because nested classes have binary names of the form Outer$Inner.
        IniFileHandler handler = new IniFileHandler(IniFileHandlerTest.class.getName() + "$");

        handler.upgrade(ini, "Upgrade", "1.1", "INFO", "Version");
        assertEquals("1.1", ini.getValue("INFO", "Version"));
        // At the target version nothing is looked up (there is no V11Upgrade).
        handler.upgrade(ini, "Upgrade", "1.1", "INFO", "Version");

        handler.handleLoad(ini, "V11");
        assertEquals("Alpha", label);
        // handleSave returns the IniFile built by the operator's save, and here it is written over
        // the original file.
        handler.handleSave("V11").saveText(f.getPath());
        assertTrue(ini.loadText(f.getPath()));
        assertEquals("Alpha!", ini.getValue("DATA", "Label"));
        try {
            // There is no nested class for version V12.
            handler.handleLoad(ini, "V12");
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }
}
