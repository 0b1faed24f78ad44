package com.welvevia.util.zip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class ZipFileHandler {

    private static final Logger logger = Logger.getLogger(ZipFileHandler.class);

    private ZipOutputStream zipOutput = null;

    /**
     * for creating a zip
     *
     * @param filename to create the zip with.
     * @throws ZipException
     */
    public void createZip(String filename) throws ZipException {
        try {
            // This must succeed before addFile can write entries.
            zipOutput = new ZipOutputStream(new FileOutputStream(filename));
        } catch (Exception ex) {
            logger.error("creating zip with " + filename, ex);
            throw new ZipException("creating zip with " + filename + " " + ex.getMessage());
        }
    }

    /**
     * method for loading and extracting a zip
     *
     * @param file - zip file
     * @param dir  - extract directory
     * @throws ZipException
     */
    public void extractZip(File file, String dir) throws ZipException {
        // An empty set means no entry is skipped by extension.
        extractZip(file, dir, new TreeSet());
    }

    public void extractZip(File file, String dir, Set extensionsToIgnore) throws ZipException {
        // there is some head scratching here. There can't be a file called the same as the directory
        File f = new File(dir);
        // A plain file at the target path stops extraction before anything is created.
        if (f.isFile()) {
            // if there is this is the error
            logger.error("cannot extract to a file " + dir);
            throw new ZipException("cannot extract to a file");
        }
        // if not try and make a directory
        if (!f.exists()) {
            boolean result = f.mkdirs();
            // check
            if (!result) {
                throw new ZipException("Cannot make the directory " + dir);
            }
        }

        try {
            // make
            ZipFile zipFile = new ZipFile(file);
            // get enum
            Enumeration zips = zipFile.entries();
            // loop
            while (zips.hasMoreElements()) {
                // the zip entry
                ZipEntry zipEntry = (ZipEntry) zips.nextElement();
                // get name
                String name = zipEntry.getName();
                // skip entries whose extension (text after the first '.') is ignored
                int index = name.indexOf(".");
                if (index != -1) {
                    // The extension is everything after the first dot, so "a.tar.gz" gives
                    // "tar.gz". A dot in a folder name also counts: "v1.2/readme" gives
                    // "2/readme". The set is matched against the lower-cased text, so it must hold
                    // lower-case values.
                    String ext = name.substring(index + 1);
                    if (extensionsToIgnore.contains(ext.toLowerCase())) {
                        continue;
                    }
                }
                // get fname for a file system to handle "/" etc
                File zipEntryFile = new File(dir + System.getProperty("file.separator") + name);
                // never write outside the extract directory
                if (!zipEntryFile.getCanonicalPath().startsWith(f.getCanonicalPath() + File.separator)) {
                    // Comparing against the canonical directory plus a separator keeps a sibling
                    // such as "out2" from passing as inside "out". Entries that resolve elsewhere,
                    // for example through "..", are skipped and the rest still extract.
                    logger.warn("skipping zip entry outside of " + dir + ": " + name);
                    continue;
                }
                // A directory entry is made as a folder, not written as a file.
                if (zipEntry.isDirectory()) {
                    zipEntryFile.mkdirs();
                    continue;
                }
                // Parent folders are made per entry because an archive need not list its
                // directories as separate entries.
                File zipEntryDirectory = new File(zipEntryFile.getParent());
                // check
                if (!zipEntryDirectory.exists()) {
                    zipEntryDirectory.mkdirs();
                }
                // get the input str
                InputStream is = zipFile.getInputStream(zipEntry);
                // output
                FileOutputStream fos = new FileOutputStream(zipEntryFile);
                // buf
                byte[] buf = new byte[16 * 1024];
                // The copy stops as soon as read returns -1 at end of entry.
                int nbytes = 0;
                // copy the entry to the file
                while ((nbytes = is.read(buf)) > 0) {
                    fos.write(buf, 0, nbytes);
                }
                fos.close();
                is.close();
            }
            zipFile.close();
        } catch (Exception ex) {
            logger.error("loading and extracting zip " + file + " to " + dir, ex);
            // Any failure aborts the whole extraction as a ZipException. Files already written are
            // left in place.
            throw new ZipException("loading and extracting zip " + file + " to " + dir + " " + ex.getMessage());
        }


    }


    /**
     * closes the zip being written, if any
     */
    public void closeAndWrite() throws ZipException {

        try {
            if (zipOutput != null) {
                // close
                zipOutput.close();
            }
        } catch (Exception ex) {
            logger.error("In closing zip ", ex);
            throw new ZipException("In closing zip " + ex.getMessage());
        } finally {
            // The field is cleared even when close fails, so a second call does nothing.
            zipOutput = null;
        }
    }

    /**
     * method for adding file to a zip
     *
     * @param byteArray array
     * @param fname     to add to zip with
     * @throws ZipException
     */
    public void addFile(byte[] byteArray, String fname) throws ZipException {
        // Each call writes one complete entry. A name already used in this zip makes putNextEntry
        // throw, which is reported as a ZipException.
        try {
            // make
            zipOutput.putNextEntry(new ZipEntry(fname));
            // write to zip
            zipOutput.write(byteArray);
            // close
            zipOutput.closeEntry();
        } catch (IOException ex) {
            logger.error("adding entry " + fname, ex);
            throw new ZipException("adding entry  " + fname + ex.getMessage());
        }
    }

    /**
     * method for adding file to a zip
     *
     * @param filename on file system
     * @param fname     to add to zip with
     * @throws ZipException
     */
    public void addFile(String filename, String fname) throws ZipException {
        // get the fle
        File file = new File(filename);
        // check
        if (file.exists()) {
            // The buffer is sized from available() and filled by a single read before the bytes
            // are handed to the byte-array overload.
            try {
                // file stream
                FileInputStream fis = new FileInputStream(file);
                // bOut
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                // array
                byte[] array = new byte[fis.available()];
                // read
                fis.read(array);
                // close
                fis.close();
                // call sister meth to add to zip
                addFile(array, fname);
            } catch (IOException ex) {
                logger.error("adding entry " + fname, ex);
                throw new ZipException("adding entry  " + fname + ex.getMessage());
            }
        } else {
            // error
            logger.error("file " + filename + " does not exist");
            throw new ZipException("file " + filename + " does not exist");
        }

    }
}
