package com.welvevia.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class PathIniTest {

    @Test
    public void foldersComeFromWelveviaPathOrTheParentOfTheWorkingFolder() throws Exception {
        // The tests run with welveviaPath=. and a PATH.INI saying Default Path=.
        String sep = File.separator;
        PathIni paths = PathIni.instance();
        assertEquals("." + sep, paths.getTopPath());
        assertEquals("." + sep + "cust1" + sep, paths.getCustPath());

        // Without the property PATH.INI is read from the parent folder; a Default Path that
        // names cust1 is itself the customer folder.
        File parentIni = new File(".." + sep + PathIni.FILENAME);
        String old = System.getProperty(PathIni.PATH_PROP);
        try {
            System.clearProperty(PathIni.PATH_PROP);
            FileWriter w = new FileWriter(parentIni);
            w.write("[PATH]\nDefault Path=" + sep + "desk" + sep + "cust1\n");
            w.close();
            paths.setPathLocation();
            assertEquals(sep + "desk" + sep, paths.getTopPath());
            assertEquals(sep + "desk" + sep + "cust1" + sep, paths.getCustPath());
        } finally {
            System.setProperty(PathIni.PATH_PROP, old);
            parentIni.delete();
        }
    }
}
