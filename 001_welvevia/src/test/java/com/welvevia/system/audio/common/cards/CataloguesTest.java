/*
 * Checks the factories that turn card ids, signal types and desk types into card and rack objects,
 * and the serial, hub and meter catalogues. Several catalogues follow the static desk type, so
 * tests set it just before asking, and one call's result can differ from the next after the type
 * changes.
 */
package com.welvevia.system.audio.common.cards;

import static org.junit.Assert.*;

import com.welvevia.system.audio.alpha.AlphaGbitRack;
import com.welvevia.system.audio.common.racks.GBITRack;
import com.welvevia.system.audio.common.racks.GbitRackFactory;
import com.welvevia.system.audio.common.serial.SerialFunction;
import com.welvevia.system.audio.common.serial.SerialPort;
import com.welvevia.system.audio.common.serial.WelveviaHub;
import com.welvevia.system.audio.sigma.SigmaGbitRack;
import com.welvevia.system.kind.DeskType;
import com.welvevia.system.meter.MeterDisplayType;
import com.welvevia.system.meter.MeterStyle;

import org.junit.Test;

/** The card and rack factories and the serial and meter catalogues. */
public class CataloguesTest {

    @Test
    public void cardsAndRacksComeFromTheirIds() {
        assertTrue(CardsFactory.getCard(5326) instanceof ZetaAES32Card);
        assertTrue(CardsFactory.getCard(1) instanceof AESCard);
        // An id with no card of its own gives an EmptyAudioCard rather than null.
        assertTrue(CardsFactory.getCard(4321) instanceof EmptyAudioCard);
        assertTrue(CardsFactory.getRemoteCard(SignalType.REMOTE_BUSS) instanceof RemoteDeskCard);
        assertTrue(CardsFactory.getRemoteCard(SignalType.EMPTY) instanceof EmptyAudioCard);
        // Remote cards fall back differently: EMPTY gives an empty card, but MADI gives null.
        assertNull(CardsFactory.getRemoteCard(SignalType.MADI));
        GBITBulkCard gbit = new GBITBulkCard();
        // Slot 3 of a GBit card gives an eight-input analogue card; its output variant has eight
        // outputs, while an analogue bulk card yields no output card.
        AbstractAESCard in = (AbstractAESCard) CardsFactory.getAnalogueInputCard(gbit, 3);
        assertEquals(8, in.getInputPortCount());
        assertEquals(0, in.getOutputPortCount());
        AbstractAESCard out = (AbstractAESCard) CardsFactory.getAnalogueOutputCard(gbit, 3);
        assertEquals(8, out.getOutputPortCount());
        assertNull(CardsFactory.getAnalogueOutputCard(new AnalogueBulkCard(), 1));

        // a GBit rack lies in its rack's window, eight ports a slot
        GBITRack alpha = GbitRackFactory.getGBITRack(0, 3, 16);
        assertTrue(alpha instanceof AlphaGbitRack);
        alpha.setCard(in, 2);
        // Alpha rack 3, slot 2 gives a first input id of 368; sigma rack 1, slot 17 below gives a
        // first output id of 360.
        assertEquals(368, in.getInputPort(0).getID());
        GBITRack sigma = GbitRackFactory.getGBITRack(1, 1, 32);
        assertTrue(sigma instanceof SigmaGbitRack);
        sigma.setCard(out, 17);
        assertEquals(360, out.getOutputPort(0).getID());
        // A first argument of 3 gives no rack.
        assertNull(GbitRackFactory.getGBITRack(3, 1, 16));
    }

    @Test
    public void serialAndMeterCataloguesFollowTheDesk() {
        assertSame(SerialFunction.WELVEVIA_SERIAL_FUNCTION, SerialFunction.getFunction(5));
        assertSame(SerialFunction.NO_FUNCTION, SerialFunction.getFunction(6));
        DeskType.setDeskType(1);
        // Desk type 1 has four serial ports and four hubs, desk type 2 one serial port.
        assertEquals(4, SerialPort.getDeskSerialPorts().size());
        assertEquals(4, WelveviaHub.getDeskHubs().size());
        DeskType.setDeskType(2);
        assertEquals(1, SerialPort.getDeskSerialPorts().size());

        assertSame(MeterStyle.NO_STYLE, MeterStyle.getMeterStyle(99));
        assertSame(MeterStyle.LED_VU, MeterStyle.convertToLEDMeterStyle(MeterStyle.WELVEVIA_VU_MINUS_EIGHT));
        assertTrue(MeterStyle.LED_PPM.isLEDMeterStyle());
        assertSame(MeterDisplayType.MONO_MC_PPM, MeterDisplayType.getMeterType(2));
    }

    @Test
    public void hubIsFoundByItsId() {
        DeskType.setDeskType(1);
        // The desk's hubs are built for type 1 before the lookup; id 5 gives NOT_CONNECTED rather
        // than null.
        WelveviaHub.getDeskHubs();
        assertEquals(4, WelveviaHub.getHub(4).getHubID());
        assertSame(WelveviaHub.NOT_CONNECTED, WelveviaHub.getHub(5));
    }

    @Test
    public void meterStylesSharingANameAreKeptApart() {
        // Twelve styles are counted in all, and plain VU is not an LED style while LED_PPM is.
        assertEquals(12, MeterStyle.getAllMeterStyles().size());
        assertFalse(MeterStyle.VU.isLEDMeterStyle());
    }
}
