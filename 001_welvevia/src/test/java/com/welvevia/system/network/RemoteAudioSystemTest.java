/*
 * Loads the device registry singleton from the customer network folder and looks up one device and
 * its ports. It then adds, replaces and removes devices while a listener records the events.
 * Finally it saves the registry and reads one device file back into a fresh object. The steps
 * share the singleton and the files in that folder, so the save at the end rewrites devices.ini
 * there.
 */
package com.welvevia.system.network;

import static org.junit.Assert.*;

import com.welvevia.system.audio.common.RemotePort;
import com.welvevia.util.PathIni;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.inifile.IniFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The device registry on the shipped cust1/network files. */
public class RemoteAudioSystemTest {

    @Test
    public void devicesAreLoadedLookedUpChangedAndSaved() throws Exception {
        String dir = NetworkPath.getNetworkPath();
        // The network folder is the customer path plus "network" with a trailing separator.
        assertEquals(PathIni.instance().getCustPath() + "network" + System.getProperty("file.separator"), dir);
        RemoteAudioSystem ras = RemoteAudioSystem.instance();
        // The registry must be filled from the folder before any of the lookups below.
        ras.loadDevices();

        assertEquals("Local", ras.getCurrentNetwork());
        RemoteDevice box = ras.getRemoteDevice("127.0.0.1");
        assertEquals("Stage Box", box.getIPFriendlyName());
        assertEquals(RemoteDevice.RIOB_TYPE, box.getEquipmentType());
        // The port maps are keyed by Integer port number and hold RemotePort values, hence the
        // casts.
        RemotePort a2 = (RemotePort) box.getAllInputPorts().get(new Integer(1));
        assertEquals("Stage A2", a2.getUserLabel());
        assertEquals(1, a2.getTypeValue());
        assertEquals(2, ((RemotePort) box.getAllOutputPorts().get(new Integer(8))).getTypeValue());

        final List events = new ArrayList();
        ras.addListener(new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                events.add(eventType);
            }
        });
        ras.addDevice(new RemoteDevice("127.0.0.2", "127.0.0.4", "Desk B"));
        assertTrue(ras.exists("127.0.0.4"));
        ras.addDevice(new RemoteDevice("127.0.0.2", "127.0.0.5", "Desk C"));
        assertFalse(ras.exists("127.0.0.4"));
        assertEquals(2, ras.getAllDevices().size());
        ras.removeDevice("127.0.0.5");
        assertFalse(ras.exists("127.0.0.2"));
        // The listener calls are queued on the Swing thread. An empty task run with invokeAndWait
        // returns only after the calls queued before it have run, so the list is complete when it
        // is checked.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(Arrays.asList(new Object[] {RemoteAudioSystem.DEVICE_ADDED,
                RemoteAudioSystem.DEVICE_CHANGED, RemoteAudioSystem.DEVICE_REMOVED}), events);

        // The rename is made on the object returned by the lookup and then shows up in the saved
        // file, so the registry holds that same instance.
        box.setIPFriendlyName("Pit");
        ras.setCurrentNetwork("Saved");
        ras.saveDevices();
        IniFile saved = new IniFile();
        assertTrue(saved.loadText(dir + "devices.ini"));
        // After the removal one device is left, and it is written under the section "DEVICE 0".
        assertEquals(1, saved.getIntValue("DEVICE", "count"));
        assertEquals("Saved", saved.getValue("DEVICE", "networkName"));
        assertEquals("Pit", saved.getValue("DEVICE 0", "name"));
        // The arguments are the first address, the second address and the friendly name. The name
        // is left empty here so that the value read from the file is the one checked.
        RemoteDevice again = new RemoteDevice("127.0.0.1", "0.0.0.0", "");
        again.loadFile(dir);
        assertEquals("Pit", again.getIPFriendlyName());
        assertEquals("PitA2", ((RemotePort) again.getAllInputPorts().get(new Integer(1))).getUserLabel());
        assertEquals(1, again.getAllOutputPorts().size());
    }
}
