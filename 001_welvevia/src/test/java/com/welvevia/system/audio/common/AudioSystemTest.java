/*
 * Loads the desk through the AudioSystem singleton, which reaches the shipped config and setup
 * through PATH.INI, and checks first a failed load, then the loaded state and then event delivery.
 * The held config is edited in place to force the failure and restored before the second load, so
 * the same objects serve both halves. Listener checks use a Recorder, whose flush waits for the
 * Swing thread before returning the events.
 */
package com.welvevia.system.audio.common;

import static org.junit.Assert.*;

import com.welvevia.system.audio.common.serial.SerialFunction;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.system.ini.SetupIni;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.network.RemoteDevice;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The desk facade, loaded through PATH.INI from the shipped cust1/config.ini and cust1/SETUP.INI. */
public class AudioSystemTest {

    @Test
    public void deskIsLoadedThroughPathIni() throws Exception {
        AudioSystem as = AudioSystem.getAudioSystem();
        // the shipped pair carries the checksums that the tamper check computes
        assertTrue(ConfigIni.instance().checkValidity());
        assertTrue(SetupIni.instance().checkValidity());

        // a missing config key stops the load
        IniFile config = ConfigIni.instance().getIniFile();
        String version = config.getValue("DESKINFO", "Desk Version");
        // The key is taken from the same config object that loadConfiguration reads, so the load
        // sees it missing.
        config.removeItem("DESKINFO", "Desk Version");
        try {
            as.loadConfiguration();
            // Reaching fail would mean the load went on without the key.
            fail();
        } catch (IniFileException expected) {
        }
        // A failed load leaves the desk marked as not loaded.
        assertFalse(AudioSystem.isLoaded());
        config.setValue("DESKINFO", "Desk Version", version);

        as.loadConfiguration();
        assertTrue(AudioSystem.isLoaded());
        assertEquals(AudioSystem.ALPHA_DESK_TYPE, as.getDeskType());
        assertTrue(DeskType.isAlpha());
        assertEquals("Studio A", as.getDeskLabel());
        assertEquals(8, as.getNumberOfGroups()); // 0 in the config
        assertEquals(Arrays.asList(new Object[] {SerialFunction.CUEDIR_FUNCTION, SerialFunction.IV_FUNCTION}),
                as.getSerialInterfaces());
        assertEquals(52, as.getTotalNumberOfFaders());
        assertTrue(as.isSurroundAvailable());
        assertEquals(2, as.getGroupNumber(160));
        assertEquals(2, as.getMainNumber(170));
        assertEquals(16, as.getDelayBlockSize());
        assertEquals(2, as.getMiscAudioInfo().getNumRelayOptoCards());
        assertTrue(as.getConsoleInfo().isCut());
        assertFalse(as.getSNMPInfo().isSNMPEnabled());
        assertEquals("127.0.0.1", as.getIPOfPCOnHydra());
        assertEquals("Vocal", as.getInputPort(32).getUserLabel());
        assertEquals("VOCALS", as.getInputPortLists()[0].getName());
        assertEquals(-18, as.getOperatingLevels().getLineUpAsDBFSDigital());

        // a remote device that changes state is reported to the listeners
        DeskFiles.Recorder rec = new DeskFiles.Recorder();
        as.addListener(rec);
        RemoteDevice device = new RemoteDevice("127.0.0.2", "0.0.0.0", "Box");
        // The device is never handed to the desk; changing its node state alone sends
        // DEVICE_STATE_CHANGED with the device as closure.
        device.setNodeState(true, false);
        assertEquals(Collections.singletonList(AudioSystem.DEVICE_STATE_CHANGED), rec.flush());
        assertSame(device, rec.closures.get(0));
    }
}
