/*
 * Checks that once FileCopyUtil has a drive set, saving an IniFile under a Cust1 folder also
 * copies it to a backup folder on that drive. The copy keeps the file's length and modified time,
 * while files in other folders and missing files are not copied.
 */
package com.welvevia.util;

import static org.junit.Assert.*;

import com.welvevia.util.inifile.IniFile;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCopyUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The backup path drops everything up to the first separator of the saved path. */
    private static File backupOf(File drive, File saved) {
        String path = saved.getPath();
        // With the saved path /tmp/j1/desk/Cust1/config.ini, the first separator is at index 0.
        // The backup therefore becomes drive/backup/tmp/j1/desk/Cust1/config.ini.
        return new File(drive, "backup" + File.separator + path.substring(path.indexOf(File.separator) + 1));
    }

    @Test
    public void savingACustomerFileLeavesABackupOnTheDrive() throws Exception {
        File drive = folder.newFolder("drive");
        File saved = new File(folder.newFolder("desk", "Cust1"), "config.ini");
        File other = new File(folder.newFolder("desk", "other"), "config.ini");
        String path = saved.getPath();
        File backup = backupOf(drive, saved);
        File otherBackup = backupOf(drive, other);
        IniFile ini = new IniFile();
        ini.setValue("DESKINFO", "Desk Type", 1);

        ini.saveText(path);
        // Before setDrive is called, a save makes no copy.
        assertFalse("no drive set, no backup", backup.exists());

        // The drive path is passed with a trailing separator. The setting is static, so it stays
        // in force for the rest of the JVM.
        FileCopyUtil.setDrive(drive.getPath() + File.separator);
        ini.saveText(path);
        ini.saveText(other.getPath());
        assertTrue(backup.isFile());
        IniFile copy = new IniFile();
        assertTrue(copy.loadText(backup.getPath()));
        assertEquals(1, copy.getIntValue("DESKINFO", "Desk Type"));
        assertEquals(saved.length(), backup.length());
        // The backup keeps the source's modified time as well as its size.
        assertEquals(saved.lastModified(), backup.lastModified());
        assertFalse("only customer files are backed up", otherBackup.exists());
        // A missing source yields -1 instead of an exception.
        assertEquals(-1, FileCopyUtil.copyFile(new File(folder.getRoot(), "Cust1" + File.separator + "none.ini")));
    }
}
