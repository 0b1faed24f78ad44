package com.welvevia.system.audio.common;

import static org.junit.Assert.*;

import com.welvevia.system.audio.common.serial.SerialFunction;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.network.RemoteDevice;
import com.welvevia.util.PathIni;
import com.welvevia.util.inifile.IniFile;
import com.welvevia.util.inifile.IniFileException;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The desk facade, loaded through PATH.INI from cust1/config.ini and cust1/SETUP.INI. */
public class AudioSystemTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deskIsLoadedThroughPathIni() throws Exception {
        File top = folder.getRoot();
        FileWriter w = new FileWriter(new File(top, "PATH.INI"));
        w.write("[PATH]\nDefault Path=" + top.getPath() + "\n");
        w.close();
        File cust = new File(top, "cust1");
        cust.mkdir();
        Files.copy(DeskFiles.file("alpha.ini").toPath(), new File(cust, "config.ini").toPath());
        Files.copy(DeskFiles.file("setup.ini").toPath(), new File(cust, "SETUP.INI").toPath());
        PathIni.instance().setPathLocation(top.getPath());
        AudioSystem as = AudioSystem.getAudioSystem();

        // a missing config key stops the load
        IniFile config = ConfigIni.instance().getIniFile();
        config.removeItem("DESKINFO", "Desk Version");
        try {
            as.loadConfiguration();
            fail();
        } catch (IniFileException expected) {
        }
        assertFalse(AudioSystem.isLoaded());
        config.setValue("DESKINFO", "Desk Version", "1.32");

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
        assertEquals("In 2", as.getInputPortLists()[0].getName());
        assertEquals(-18, as.getOperatingLevels().getLineUpAsDBFSDigital());

        // a remote device that changes state is reported to the listeners
        DeskFiles.Recorder rec = new DeskFiles.Recorder();
        as.addListener(rec);
        RemoteDevice device = new RemoteDevice("127.0.0.2", "0.0.0.0", "Box");
        device.setNodeState(true, false);
        assertEquals(Collections.singletonList(AudioSystem.DEVICE_STATE_CHANGED), rec.flush());
        assertSame(device, rec.closures.get(0));
    }
}
