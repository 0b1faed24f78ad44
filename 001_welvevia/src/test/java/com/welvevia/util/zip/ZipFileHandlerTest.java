/*
 * Builds zips with ZipFileHandler in a temporary folder made fresh for each test, then extracts
 * them. Entries are added from files or byte arrays under a given entry name, and closeAndWrite
 * finishes the archive. extractZip then recreates the entry paths under a target directory,
 * optionally skipping entries whose extension is in a set.
 */
package com.welvevia.util.zip;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads a whole test file as UTF-8 text for comparison.
     */
    private static String read(File f) throws Exception {
        byte[] b = new byte[(int) f.length()];
        java.io.FileInputStream in = new java.io.FileInputStream(f);
        in.read(b);
        in.close();
        return new String(b, "UTF-8");
    }

    @Test
    public void createsAddsAndExtractsLeavingOutIgnoredExtensions() throws Exception {
        File src = folder.newFile("setup.ini");
        FileOutputStream out = new FileOutputStream(src);
        out.write("[Misc]\nDrive=E:\n".getBytes("UTF-8"));
        out.close();
        File zip = new File(folder.getRoot(), "desk.zip");
        ZipFileHandler handler = new ZipFileHandler();
        handler.createZip(zip.getPath());
        handler.addFile(src.getPath(), "cust1/SETUP.INI");
        handler.addFile("memory".getBytes("UTF-8"), "mem/core.mem");
        handler.addFile("log".getBytes("UTF-8"), "desk.log");
        // Adding a missing file throws ZipException but leaves the handler usable for
        // closeAndWrite.
        try {
            handler.addFile(new File(folder.getRoot(), "none.ini").getPath(), "none.ini");
            fail();
        } catch (ZipException expected) {
        }
        handler.closeAndWrite();

        File dir = new File(folder.getRoot(), "out");
        handler.extractZip(zip, dir.getPath());
        assertEquals("[Misc]\nDrive=E:\n", read(new File(dir, "cust1/SETUP.INI")));
        assertEquals("memory", read(new File(dir, "mem/core.mem")));
        assertEquals("log", read(new File(dir, "desk.log")));

        // The ignore set holds bare lower-case extensions without the dot.
        TreeSet ignore = new TreeSet();
        ignore.add("log");
        ignore.add("ini");
        File some = new File(folder.getRoot(), "some");
        handler.extractZip(zip, some.getPath(), ignore);
        assertTrue(new File(some, "mem/core.mem").isFile());
        assertFalse(new File(some, "desk.log").exists());
        assertFalse("extensions are matched in lower case", new File(some, "cust1/SETUP.INI").exists());
        // Extracting into a path that is an existing plain file fails with ZipException.
        try {
            handler.extractZip(zip, src.getPath());
            fail();
        } catch (ZipException expected) {
        }
    }

    @Test
    public void directoryEntriesAreExtractedAsFolders() throws Exception {
        File zip = new File(folder.getRoot(), "dirs.zip");
        ZipFileHandler handler = new ZipFileHandler();
        handler.createZip(zip.getPath());
        // An entry name ending in / with no data is a directory entry.
        handler.addFile(new byte[0], "cust1/");
        handler.addFile("[Misc]".getBytes("UTF-8"), "cust1/config.ini");
        handler.closeAndWrite();

        File dir = new File(folder.getRoot(), "out");
        handler.extractZip(zip, dir.getPath());
        // The directory entry comes out as a folder, and the file added under it is still
        // extracted.
        assertTrue(new File(dir, "cust1").isDirectory());
        assertEquals("[Misc]", read(new File(dir, "cust1/config.ini")));
    }
}
