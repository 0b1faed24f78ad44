/*
 * Builds a desk of type 2 from a config placed in a temporary install folder that PathIni points
 * at, then checks its port ids, cards and the bulk rack behind a WAB card. A second test fits a
 * MADI card into a bulk rack by hand, with no config, and shows it has no first port numbers.
 */
package com.welvevia.system.audio.common;

import static com.welvevia.system.audio.common.DeskFiles.ranges;
import static org.junit.Assert.*;

import com.welvevia.system.audio.common.cards.AES16Card;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.cards.GBITBulkCard;
import com.welvevia.system.audio.common.cards.RedundantCard;
import com.welvevia.system.audio.common.cards.WABBulkCard;
import com.welvevia.system.audio.common.cards.WabMadiCard;
import com.welvevia.system.audio.common.racks.BulkRack;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.system.kind.DeskType;
import com.welvevia.util.PathIni;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A Zeta desk reads its main rack from the config.ini that PATH.INI leads to. */
public class ZetaDeskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void zetaDeskIsBuiltFromItsMainRack() throws Exception {
        File top = folder.getRoot();
        // PATH.INI names the temporary folder as default path, and the config goes into its cust1
        // subfolder.
        FileWriter w = new FileWriter(new File(top, "PATH.INI"));
        w.write("[PATH]\nDefault Path=" + top.getPath() + "\n");
        w.close();
        new File(top, "cust1").mkdir();
        Files.copy(DeskFiles.file("zeta.ini").toPath(), new File(top, "cust1/config.ini").toPath());
        // PathIni is a shared instance, so this location stays in force for code run later in the
        // same JVM.
        PathIni.instance().setPathLocation(top.getPath());
        DeskType.setDeskType(2);

        AudioSystemFactory asf = AudioSystemFactory.createAudioSystem(ConfigIni.instance().getIniFile());

        // AES32 in slot 10, AES16 in slot 12, mic/line in slot 18, line out in slot 15, MADI in bulk rack 1
        assertEquals("0-23,32-63,100-163", ranges(asf.getInputPorts(AudioSystem.LOCAL_DESK_NODE)));
        // Inputs span 24 + 32 + 64 = 120 ids and outputs 24 + 16 + 64 = 104.
        assertEquals("0-23,32-47,100-163", ranges(asf.getOutputPorts(AudioSystem.LOCAL_DESK_NODE)));
        Card[] cards = asf.getDigitalIORack().getCards();
        assertTrue(cards[12] instanceof AES16Card);
        assertTrue(cards[14] instanceof GBITBulkCard);
        assertTrue(asf.isNetworkEnabled());

        WABBulkCard wab = (WABBulkCard) cards[11];
        BulkRack rack = (BulkRack) wab.getRack(1);
        assertTrue(rack.getCard(0) instanceof WabMadiCard);
        // The redundant card in slot 1 names the MADI card in slot 0 as its master.
        RedundantCard backup = (RedundantCard) rack.getCard(1);
        assertSame(rack.getCard(0), backup.getMasterCard());
        assertEquals("REDUNDANT JB5375", backup.getName());
        // The rack entry follows other text in the info, hence an index above 0.
        assertTrue(wab.getInfo().indexOf("[Rack: #1, 2 cards]") > 0);
        // a WAB card whose halves are empty gets no bulk rack
        assertEquals(0, ((WABBulkCard) cards[13]).getRacks().length);
    }

    @Test
    public void madiCardWithoutFirstPortsInConfigHasNone() {
        DeskType.setDeskType(2);
        // Rack 1 with the WAB card as bulk card and the MADI card in slot 1; with no config read,
        // both first port numbers come back as -1.
        BulkRack rack = new BulkRack(1);
        rack.setBulkCard(new WABBulkCard(), 0);
        WabMadiCard madi = new WabMadiCard();
        rack.setCard(madi, 1);
        assertEquals(-1, rack.getSystemFirstInputPortNumber(madi));
        assertEquals(-1, rack.getSystemFirstOutputPortNumber(madi));
    }
}
