/*
 * Checks where the Nexus router folder is placed: under the customer path when PathIni loads, and
 * under the user home when it cannot. It also checks that NexusIni reads its file from that
 * folder. The second test clears the PathIni and NexusPath static fields by reflection before and
 * after, so later calls rebuild them from welveviaPath=".".
 */
package com.welvevia.system.routers;

import static org.junit.Assert.*;

import com.welvevia.system.routers.nexus.NexusIni;
import com.welvevia.system.routers.nexus.NexusPath;
import com.welvevia.util.PathIni;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Test;

public class NexusIniTest {

    @Test
    public void routerIniIsFoundUnderTheCustPath() throws Exception {
        String sep = System.getProperty("file.separator");
        String path = NexusPath.getNexusPath();
        assertEquals(PathIni.instance().getCustPath() + "routers" + sep + "nexus" + sep, path);
        // The folder must exist, or the FileWriter below would fail.
        assertTrue(new File(path).isDirectory());

        FileWriter w = new FileWriter(path + NexusIni.FILENAME);
        w.write("[NEXUS]\nPort=2\n");
        w.close();
        assertEquals(path + NexusIni.FILENAME, NexusIni.instance().getFullname());
        assertEquals(2, NexusIni.instance().getIniFile().getIntValue("NEXUS", "Port"));
    }

    @Test
    public void withoutPathIniTheNexusPathIsUnderTheUserHome() throws Exception {
        Field instance = PathIni.class.getDeclaredField("instance");
        Field cached = NexusPath.class.getDeclaredField("path");
        instance.setAccessible(true);
        cached.setAccessible(true);
        // Both static fields are set to null, so the next calls rebuild their values from the
        // changed property instead of returning the old ones.
        instance.set(null, null);
        cached.set(null, null);
        // With welveviaPath naming a folder that has no PATH.INI, the Nexus path falls back to
        // user.home.
        System.setProperty("welveviaPath", "missing");
        try {
            String sep = System.getProperty("file.separator");
            assertEquals(System.getProperty("user.home") + sep + "routers" + sep + "nexus" + sep,
                    NexusPath.getNexusPath());
        } finally {
            // Restores the value the tests run with, and the fields are cleared again so that
            // value is picked up.
            System.setProperty("welveviaPath", ".");
            instance.set(null, null);
            cached.set(null, null);
        }
    }
}
