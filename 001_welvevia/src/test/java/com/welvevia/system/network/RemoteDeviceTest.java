/*
 * Builds a throwaway top folder holding a PATH.INI and a cust1/network folder with version 1.0
 * files copied from test resources. It points PathIni at that folder and loads the registry, so
 * the old device file is upgraded as it is read. The loaded device is then saved at the current
 * version and read back into a fresh object. A second test loads the same old file straight into a
 * device that has a node id, and checks that its ports take that id.
 */
package com.welvevia.system.network;

import static org.junit.Assert.*;

import com.welvevia.system.audio.common.RemotePort;
import com.welvevia.system.audio.common.cards.RemoteAES8Card;
import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFile;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Version 1.0 device files, upgraded on load, and one device's file saved and loaded again. */
public class RemoteDeviceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Copies a resource that sits beside this class into the given file. Files.copy is called
     * without a replace option, so an existing target makes it throw, and a missing resource also
     * fails the test.
     */
    private File copy(String name, File to) throws Exception {
        Files.copy(new File(getClass().getResource(name).toURI()).toPath(), to.toPath());
        return to;
    }

    @Test
    public void version10FilesAreUpgradedAndDeviceFilesSaved() throws Exception {
        File top = folder.getRoot();
        FileWriter w = new FileWriter(new File(top, "PATH.INI"));
        // Default Path names the temporary root, so the network folder created below is the one
        // the registry reads.
        w.write("[PATH]\nDefault Path=" + top.getPath() + "\n");
        w.close();
        File net = new File(top, "cust1/network");
        net.mkdirs();
        copy("v10devices.ini", new File(net, "devices.ini"));
        copy("v10device.ini", new File(net, "127000000003.ini"));
        // This must run after PATH.INI is written, because that file holds the path being set.
        PathIni.instance().setPathLocation(top.getPath());

        RemoteAudioSystem ras = RemoteAudioSystem.instance();
        ras.loadDevices();
        RemoteDevice old = ras.getRemoteDevice("127.0.0.3");
        assertEquals("0.0.0.0", old.getIPAddresses().getIPPort2());
        assertEquals("Old Box", old.getIPFriendlyName());
        // the port of Type 0 (empty) is left out, the rest of the device is read
        assertEquals(1, old.getAllInputPorts().size());
        // The one remaining input sits under key 8 and carries an AES8 card numbered 1.
        RemotePort b1 = (RemotePort) old.getAllInputPorts().get(new Integer(8));
        assertTrue(b1.getCard() instanceof RemoteAES8Card);
        assertEquals(1, b1.getCard().getCardNumber());

        File dir = folder.newFolder("saved");
        // saveFile writes the address-named file into the given folder, stamped with
        // RIOB_CONFIG_VER as the DEVICE version.
        old.saveFile(dir.getPath());
        IniFile saved = new IniFile();
        assertTrue(saved.loadText(new File(dir, "127000000003.ini").getPath()));
        assertEquals(RemoteDevice.RIOB_CONFIG_VER, saved.getValue("DEVICE", "version"));
        RemoteDevice again = new RemoteDevice("127.0.0.3", "0.0.0.0", "");
        again.loadFile(dir.getPath());
        RemotePort port = (RemotePort) again.getAllInputPorts().get(new Integer(8));
        assertEquals("Old B1", port.getUserLabel());
        // The port's type value and card number survive the save and reload unchanged.
        assertEquals(3, port.getTypeValue());
        assertEquals(1, port.getCard().getCardNumber());
    }

    @Test
    public void reloadedPortsKeepTheDeviceNode() throws Exception {
        copy("v10device.ini", new File(folder.getRoot(), "127000000003.ini"));
        RemoteDevice device = new RemoteDevice("127.0.0.3", "0.0.0.0", "");
        // The node id is set before loadFile, and the ports created by the load take it from the
        // device.
        device.setNodeId(new Integer(5));
        device.loadFile(folder.getRoot().getPath());
        assertEquals(new Integer(5), ((RemotePort) device.getAllInputPorts().get(new Integer(8))).getNode());
    }
}
