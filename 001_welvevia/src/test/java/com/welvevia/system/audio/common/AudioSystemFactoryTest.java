/*
 * Builds desks with AudioSystemFactory from config files and checks the ports, cards, lists and
 * settings that result, then applies setup files on top. Every test creates a fresh factory
 * through build or the factory call, after setting the global desk type, so no desk carries over
 * between tests. Several tests remove or corrupt one key and check that only what it describes is
 * skipped while the rest still loads. The remote-port tests feed network lists in through
 * loadNetworkInfoFE and watch the events it sends with a Recorder from DeskFiles.
 */
package com.welvevia.system.audio.common;

import static com.welvevia.system.audio.common.DeskFiles.load;
import static com.welvevia.system.audio.common.DeskFiles.ranges;
import static org.junit.Assert.*;

import com.welvevia.system.audio.alpha.AlphaGbitRack;
import com.welvevia.system.audio.common.cards.AESCard;
import com.welvevia.system.audio.common.cards.AnalogueBulkCard;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.cards.CardsFactory;
import com.welvevia.system.audio.common.cards.DSPCard;
import com.welvevia.system.audio.common.cards.GBITBulkCard;
import com.welvevia.system.audio.common.cards.RackProcessorCard;
import com.welvevia.system.audio.common.cards.SignalType;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.meter.MeterDisplayType;
import com.welvevia.util.inifile.IniFile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AudioSystemFactoryTest {

    /**
     * Ports are keyed by id and node; this is the node of the desk's own ports, apart from the
     * remote nodes 5 and 7 used below.
     */
    private static final Integer LOCAL = AudioSystem.LOCAL_DESK_NODE;

    /**
     * The desk type is static and stays set after the test returns, so it is set right before the
     * factory is created: 0 for the alpha desk and 1 for the sigma desk in the tests below.
     */
    private AudioSystemFactory build(IniFile config, int deskType) {
        DeskType.setDeskType(deskType);
        return AudioSystemFactory.createAudioSystem(config);
    }

    @Test
    public void alphaDeskIsBuiltFromItsConfig() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);

        // analogue rack 1 from slot 9, AES in slot 10, MADI rack 2 from slot 11
        assertEquals("32-63,160-319", ranges(asf.getInputPorts(LOCAL)));
        // Inputs span 32 + 160 = 192 ids and outputs 16 + 160 = 176, the sizes list 0 must have
        // below.
        assertEquals("32-47,160-319", ranges(asf.getOutputPorts(LOCAL)));
        Card[] cards = asf.getDigitalIORack().getCards();
        assertTrue(cards[0] instanceof DSPCard);
        // Cards are indexed by slot: slots 7 and 8 hold rack processors and slot 13 the GBit card.
        assertTrue(cards[7] instanceof RackProcessorCard && cards[8] instanceof RackProcessorCard);
        assertTrue(cards[9] instanceof AnalogueBulkCard && cards[10] instanceof AESCard);
        GBITBulkCard gbit = (GBITBulkCard) cards[13];
        assertTrue(gbit.getRack() instanceof AlphaGbitRack);
        assertEquals(3, gbit.getRack().getRackNumber());
        assertTrue(asf.isNetworkEnabled());

        // each port keeps its own default label, so list 0 holds every port
        assertEquals(192, asf.getNaturallyOrderedInputPortLists()[0].size());
        assertEquals(176, asf.getNaturallyOrderedOutputPortLists()[0].size());
        // Port 33's pair id points at port 32 on the local node.
        Port p = asf.getInputPort(33);
        assertEquals("M/L 34", p.getUserLabel());
        assertEquals(new PortKey(32, LOCAL), p.getPairId());
        assertEquals(48, asf.getNaturallyOrderedInsertLists()[0].size());
        // List names pad the number to two characters, so 8 gives "I-L  8" with two spaces and 10
        // gives "O-L 10".
        assertEquals("I-L  8", asf.getNaturallyOrderedInputPortLists()[8].getName());
        assertEquals("I-L  9", asf.getNaturallyOrderedInputPortLists()[9].getName());
        assertEquals("O-L 10", asf.getNaturallyOrderedOutputPortLists()[10].getName());
    }

    @Test
    public void sigmaDeskNumbersPortsByRackAndSlot() throws Exception {
        AudioSystemFactory asf = build(load("sigma.ini"), 1);
        // rack 1 (config rack 4) from slot 13: inputs in slot 9, outputs in slot 1; AES in slot 14
        assertEquals("352-367,480-511", ranges(asf.getInputPorts(LOCAL)));
        // 16 + 32 = 48 ids each way, sharing 480-511 between inputs and outputs.
        assertEquals("368-383,480-511", ranges(asf.getOutputPorts(LOCAL)));
        assertTrue(asf.getDSPRack().getCards()[1] instanceof DSPCard);
        assertFalse(asf.isNetworkEnabled());
    }

    @Test
    public void setupIsAppliedToTheDesk() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        // The setup is applied over the desk that the config built.
        asf.configureAudioSystem(load(DeskFiles.SETUP));

        Port vocal = asf.getInputPort(32);
        assertEquals("Vocal", vocal.getUserLabel());
        // User and default labels are held apart: the setup sets the user label and leaves the
        // default one as the desk gave it.
        assertEquals("ML 33", vocal.getDefaultLabel());
        assertEquals(2, vocal.getList().getNumber());
        assertTrue(asf.getNaturallyOrderedInputPortLists()[2].contains(vocal));
        assertEquals(0, asf.getInputPort(33).getList().getNumber()); // list -1 leaves it
        Port out = asf.getOutputPort(32);
        assertEquals("Main L", out.getUserLabel());
        assertEquals(2, out.getAssociation());
        assertEquals(1, out.getList().getNumber());
        Insert ins = asf.getInsert(5);
        assertEquals("Comp", ins.getUserLabel());
        assertTrue(ins.isMono());
        assertEquals(3, ins.getList().getNumber());

        // Display order is separate from list numbers: list 2 comes first among the input lists on
        // display.
        IOList first = asf.getDisplayOrderedInputPortLists()[0];
        assertEquals(2, first.getNumber());
        assertEquals("VOCALS", first.getName());
        assertEquals("MAINS", asf.getDisplayOrderedOutputPortLists()[2].getName());
        assertEquals("DYNAMICS", asf.getDisplayOrderedInsertLists()[3].getName());

        MonitorOptions mo = asf.getMonitorOptions();
        assertEquals(1, mo.getSwitch3Input());
        assertEquals(3, mo.getSmallLSOutput());
        assertEquals(1, mo.getNumMeterOutputs());
        assertEquals("Main", mo.getMeterOutput(0).getName());
        assertTrue(mo.getSelData(1).isStudioTB());
        assertEquals(3, mo.getMicOpen(2).getId());
        assertEquals(0x07, mo.getDeskHeadphonesOutput());
        assertEquals(-18, asf.getOperatingLevels().getLineUpAsDBFSDigital());
        assertEquals(24, asf.getOperatingLevels().getMaxAnalogueLevel());
        assertEquals("RTB LS", asf.getTalkbackLSRTB().stringReplace());
        assertEquals(4, asf.getMonitors().getMainLineMonitorList().length);
        assertEquals(23, asf.getMonitors().getMainLineMonitor(3).getMonoSelection());
        assertEquals(64, asf.getExternalMeters().getExternalInputMeterList().length);
        assertEquals(1, asf.getIOMatrixPanel());
        // a mono multichannel meter takes the next upstand place as an empty display
        assertSame(MeterDisplayType.MONO_MC_PPM, asf.getMeterDisplay(0).getDisplayType());
        assertTrue(asf.getMeterDisplay(1).isEmpty());
        assertSame(MeterDisplayType.TFT, asf.getMeterDisplay(2).getDisplayType());
        assertEquals(1, asf.getMeterStyleInfo().getDefaultMeterStyle().getID());
        assertEquals(2, asf.getMeterStyleInfo().getAvailableScales().size());
    }

    @Test
    public void missingKeysSkipOnlyWhatTheyDescribe() throws Exception {
        IniFile config = load(DeskFiles.CONFIG);
        // Without slot 11 the inputs lose ids 160-191, leaving 32 + 128 = 160, and the other slots
        // keep their ids.
        config.removeItem("RACKS", "Digital I/O Rack SLOT 11");
        AudioSystemFactory asf = build(config, 0);
        assertEquals("32-63,192-319", ranges(asf.getInputPorts(LOCAL)));

        IniFile setup = load(DeskFiles.SETUP);
        // With Line up level gone, what the setup reads before it is still applied.
        setup.removeItem("Operating Levels", "Line up level");
        asf.configureAudioSystem(setup);
        assertEquals("Vocal", asf.getInputPort(32).getUserLabel());
        assertNull(asf.getInputPort(5)); // in the setup, not in the desk
        assertNotNull(asf.getMonitorOptions());
        // settings read after the missing key are left unset
        assertNull(asf.getOperatingLevels());
        assertNull(asf.getTalkbackLSRTB());
        assertNull(asf.getMeterStyleInfo());
    }

    @Test
    public void outputListNumberOutOfRangeKeepsThePortAndTheRestOfTheSetup() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        IniFile setup = load(DeskFiles.SETUP);
        // List 12 lies outside the output lists, so only this port's list change is skipped.
        setup.setValue("Output 32", "List number", "12");
        asf.configureAudioSystem(setup);
        // the port stays in its list, and what follows in the setup is still applied
        assertEquals(0, asf.getOutputPort(32).getList().getNumber());
        assertTrue(asf.getNaturallyOrderedOutputPortLists()[0].contains(asf.getOutputPort(32)));
        assertEquals(1, asf.getOutputPort(33).getList().getNumber());
        assertEquals(3, asf.getInsert(5).getList().getNumber());
        assertNotNull(asf.getMeterStyleInfo());
    }

    @Test
    public void insertListNumberOutOfRangeKeepsTheInsertAndTheRestOfTheSetup() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        IniFile setup = load(DeskFiles.SETUP);
        // Out-of-range insert list 4 is skipped the same way; the insert's own list and list 0's
        // membership still agree.
        setup.setValue("Insert 5", "List number", "4");
        asf.configureAudioSystem(setup);
        Insert ins = asf.getInsert(5);
        assertTrue(asf.getNaturallyOrderedInsertLists()[0].contains(ins));
        assertSame(asf.getNaturallyOrderedInsertLists()[0], ins.getList());
        assertEquals("DYNAMICS", asf.getDisplayOrderedInsertLists()[3].getName());
        assertNotNull(asf.getMeterStyleInfo());
    }

    @Test
    public void listPositionOutOfRangeSkipsOnlyThatPosition() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        IniFile setup = load(DeskFiles.SETUP);
        // Position 1 of the input display order names a list that does not exist; position 0 and
        // the output order are still read.
        setup.setValue("Input List Label Order", "Input list position 1", "12");
        asf.configureAudioSystem(setup);
        assertEquals("VOCALS", asf.getDisplayOrderedInputPortLists()[0].getName());
        assertEquals("MAINS", asf.getDisplayOrderedOutputPortLists()[2].getName());
        assertNotNull(asf.getMonitors());
    }

    @Test
    public void portsAndInsertsAreLookedUpByIdAndNode() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        // An id at MAX_PORTS, the NO_BUSS output id and a port on the unknown node 7 all give the
        // shared BLANK port, while id 5 on the local node, where the desk has no port, gives null.
        assertSame(BlankPort.BLANK, asf.getInputPort(AudioSystemFactory.MAX_PORTS));
        assertSame(BlankPort.BLANK, asf.getOutputPort(AudioSystemFactory.NO_BUSS));
        assertSame(BlankPort.BLANK, asf.getInputPort(32, new Integer(7)));
        assertNull(asf.getInputPort(5));
        assertEquals(170, asf.getOutputPort(new PortKey(170, LOCAL)).getID());
        // 319 is this desk's last input id and 320 lies past it.
        assertTrue(asf.inputPortExists(new PortKey(319, LOCAL)));
        assertFalse(asf.inputPortExists(new PortKey(320, LOCAL)));
        // On the unknown node 7 an output counts as existing at MAX_PORTS but not at 32.
        assertTrue(asf.outputPortExists(new PortKey(AudioSystemFactory.MAX_PORTS, new Integer(7))));
        assertFalse(asf.outputPortExists(new PortKey(32, new Integer(7))));
        // 48 inserts, numbered 0 to 47.
        assertEquals("ins24+", asf.getInsert(47).getDefaultLabel());
        assertEquals(48, asf.getInserts().length);
    }

    @Test
    public void remotePortsAreMergedAndCleared() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        DeskFiles.Recorder rec = new DeskFiles.Recorder();
        asf.addListener(rec);

        RemotePort a1 = remotePort(0, "Stage A1");
        RemotePort a2 = remotePort(1, "Stage A2");
        // The network list is number 3, so its ports land in natural input list 3.
        IOList net = new IOList("Stage", 3, 3);
        net.addEntity(a1);
        net.addEntity(a2);
        IOList feOnly = new IOList("FE only", IOList.FE_ONLY_LIST_OFFSET, 0);
        // Maps a remote port key to a mic buss; the entry for port 99 names no port loaded here.
        Map mic = new HashMap();
        mic.put(new PortKey(0, new Integer(5)), new Integer(2));
        mic.put(new PortKey(99, new Integer(5)), new Integer(1));
        // Arguments as used here: FE-only input lists, an empty list, network input lists, an
        // empty list and the mic map, which the call edits in place.
        asf.loadNetworkInfoFE(Collections.singleton(feOnly), Collections.EMPTY_LIST,
                Collections.singleton(net), Collections.EMPTY_LIST, mic);

        assertSame(a1, asf.getInputPort(0, new Integer(5)));
        assertEquals(2, a1.getMicBuss());
        assertEquals(1, mic.size()); // the unknown port is dropped
        IOList list3 = asf.getNaturallyOrderedInputPortLists()[3];
        assertEquals("Stage", list3.getName());
        assertEquals(2, list3.size());
        assertEquals("FE only", asf.getDisplayOrderedFeOnlyIPLists()[0].getName());
        // One LISTS_CHANGED is sent for the whole load; flush first waits for the Swing thread
        // that delivers events.
        assertEquals(Collections.singletonList(AudioSystem.LISTS_CHANGED), rec.flush());

        // Clearing drops node 5's ports and the FE-only lists and empties list 3 in place, while
        // the 192 local inputs remain.
        asf.clearRemoteSettings();
        assertSame(BlankPort.BLANK, asf.getInputPort(0, new Integer(5)));
        assertTrue(list3.isEmpty());
        assertEquals(0, asf.getDisplayOrderedFeOnlyIPLists().length);
        assertEquals(192, asf.getInputPorts(LOCAL).length);
        // flush never empties its list, so this 2 is the earlier LISTS_CHANGED plus one event from
        // the clear.
        assertEquals(2, rec.flush().size());
    }

    @Test
    public void remotePortsLeaveTheLocalPortsOfASharedList() throws Exception {
        AudioSystemFactory asf = build(load(DeskFiles.CONFIG), 0);
        asf.configureAudioSystem(load(DeskFiles.SETUP));
        IOList list2 = asf.getNaturallyOrderedInputPortLists()[2];
        int local = list2.size();
        // Network list number 2 is the same list as local list 2, so its two remote ports are
        // merged into it.
        IOList net = new IOList("Stage", 2, 2);
        net.addEntity(remotePort(0, "Stage A1")); // sorts before the local "Vocal"
        net.addEntity(remotePort(1, "Zone"));     // sorts after it
        asf.loadNetworkInfoFE(Collections.EMPTY_LIST, Collections.EMPTY_LIST,
                Collections.singleton(net), Collections.EMPTY_LIST, new HashMap());
        assertEquals(local + 2, list2.size());

        // Loading again with no network lists takes the remote ports back out and keeps the local
        // ones.
        asf.loadNetworkInfoFE(Collections.EMPTY_LIST, Collections.EMPTY_LIST,
                Collections.EMPTY_LIST, Collections.EMPTY_LIST, new HashMap());
        assertEquals(local, list2.size());
        assertTrue(list2.contains(asf.getInputPort(32)));
    }

    private RemotePort remotePort(int id, String label) {
        // Node 5 matches the keys used in the mic map and the lookups above; each port gets its
        // own MIC_LINE remote card.
        RemotePort p = new RemotePort(id, CardsFactory.getRemoteCard(SignalType.MIC_LINE));
        p.setUserLabel(label);
        p.setNode(5);
        return p;
    }
}
