/*
 * Writes a small install into a temporary folder, points PathIni at it and checks that the named
 * INI singletons read their files from there. The crc helper computes the value a Checksum section
 * must hold, so the test can write both matching and tampered files. The singletons keep what they
 * loaded, so after a file is rewritten createIniFile is called before it is checked again.
 */
package com.welvevia.system.ini;

import static org.junit.Assert.*;

import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFileException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.CRC32;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Missing parent folders are created so files can go straight into cust1.
     */
    private static File write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * CRC32 over the string's bytes in the platform charset; for the config the string is
     * "DESKINFO" + "Desk Type" + "1".
     */
    private static long crc(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes());
        return crc.getValue();
    }

    @Test
    public void namedFilesLoadFromTheFoldersOfPathIniAndTheChecksumGuardsThem() throws Exception {
        File top = folder.getRoot();
        write(new File(top, "PATH.INI"), "[PATH]\nDefault Path=" + top.getPath() + "\n");
        write(new File(top, "VERSION.INI"), "[VERSION]\nRelease=1.32.0\n");
        write(new File(top, "cust1/A100FE1.INI"), "[PORTS]\nCount=2\n");
        // The checksum covers heading name, key and value of every section but Checksum.
        File config = write(new File(top, "cust1/config.ini"), "[DESKINFO]\nDesk Type=1\n[Checksum]\nValue="
                            + crc("DESKINFODesk Type1") + "\n");
        // The Java text "E:\\\n" writes E:\ and a newline, so the covered text ends in E:\ just as
        // crc("MiscDriveE:\\") does; Config Value sits inside Checksum and is left out.
        File setup = write(new File(top, "cust1/SETUP.INI"), "[Misc]\nDrive=E:\\\n[Checksum]\nValue="
                           + crc("MiscDriveE:\\") + "\nConfig Value=5\n");
        PathIni.instance().setPathLocation(top.getPath());

        assertEquals("1", ConfigIni.instance().getIniFile().getValue("DESKINFO", "Desk Type"));
        assertTrue(ConfigIni.instance().checkValidity());
        assertTrue(SetupIni.instance().checkValidity());
        assertEquals("1.32.0", VersionIni.instance().getVersion());
        assertEquals(2, PortsIni.instance().getIniFile().getIntValue("PORTS", "Count"));
        assertEquals("2", new DefaultIniFile(new File(top, "cust1/A100FE1.INI")).getIniFile()
                     .getValue("PORTS", "Count"));
        try {
            // A file that does not exist makes DefaultIniFile throw IniFileException.
            new DefaultIniFile(new File(top, "none.ini"));
            fail();
        } catch (IniFileException expected) {
        }

        // The modification time comes through the native library, in whole seconds.
        assertTrue(config.setLastModified(1234567000L));
        assertEquals(1234567000L, ConfigIni.instance().getLastModifiedTime());
        assertTrue(setup.setLastModified(1500000000000L));
        assertEquals(1500000000000L, SetupIni.instance().getLastModifiedTime());

        // A value changed in the Checksum section itself does not count; one changed elsewhere does.
        write(setup, "[Misc]\nDrive=E:\\\n[Checksum]\nValue=" + crc("MiscDriveE:\\") + "\nConfig Value=6\n");
        SetupIni.instance().createIniFile();
        assertTrue(SetupIni.instance().checkValidity());
        // Desk Type becomes 2 while the stored checksum is still that of 1, so the check must
        // fail.
        write(config, "[DESKINFO]\nDesk Type=2\n[Checksum]\nValue=" + crc("DESKINFODesk Type1") + "\n");
        ConfigIni.instance().createIniFile();
        assertFalse(ConfigIni.instance().checkValidity());
    }
}
