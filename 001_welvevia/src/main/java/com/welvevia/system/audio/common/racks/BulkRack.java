/*
 * Models a two-slot rack attached to a WABBulkCard. It reads each card's first system port from
 * the config ini file instead of computing it. The key is built from the bulk card's number and
 * the card's slot half, and a MADI card numbered 1 is shifted by its own port count. Two racks are
 * equal when their rack numbers match, which lets WABBulkCard find a stored rack with a new probe
 * rack.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.cards.InputCard;
import com.welvevia.system.audio.common.cards.OutputCard;
import com.welvevia.system.audio.common.cards.WABBulkCard;
import com.welvevia.system.audio.common.cards.WabMadiCard;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.util.inifile.IniFile;

import org.apache.log4j.Logger;

public class BulkRack extends AbstractRack implements AudioRack {
    private static final Logger logger = Logger.getLogger(BulkRack.class);
    private WABBulkCard bulkCard;
    /**
     * Two card slots per rack, passed to AbstractRack as the array size.
     */
    private static final int NUM_CARD_ON_BULK = 2;


    /**
     * Suffixes joined into the ini keys, each with its leading space.
     */
    public static final String INPUT_ITEM = " INPUT";
    public static final String OUTPUT_ITEM = " OUTPUT";
    public static final String REDUNDANT_ITEM = " REDUNDANT";


    public BulkRack(int racknum) {
        super(racknum, NUM_CARD_ON_BULK);
    }

    public String toString() {
        return "[Rack: #" + getRackNumber() + ", " + getCardCount() + " cards]";
    }

    /**
     * Reads section "ZETA MAIN RACK", key "SLOT <n> <half> INPUT FIRST", where n is the bulk
     * card's number plus one, so bulk card 0 reads SLOT 1. Any exception, including one from a
     * null bulk card, is logged as a warning and leaves -1.
     */
    public int getSystemFirstInputPortNumber(AudioCard card) {
        int portNum = -1;
        try {
            IniFile configIni = ConfigIni.instance().getIniFile();
            portNum = configIni.getIntValue("ZETA MAIN RACK", "SLOT " + (getBulkCard().getCardNumber() + 1) + " " + card.getCardSlotHalf() + INPUT_ITEM + " FIRST");
        } catch (Exception ex) {
            logger.warn(ex);
        }

        // A MADI card numbered 1 is moved on by its own input count, so 100 with 64 inputs gives
        // 164. A failed lookup keeps -1.
        if (portNum != -1 && card.getCardNumber() == 1 && card instanceof WabMadiCard) {
            portNum += ((InputCard) card).getInputPortCount();
        }

        return portNum;
    }

    /**
     * Same lookup as the input version but with the OUTPUT suffix. -1 again means the value could
     * not be read.
     */
    public int getSystemFirstOutputPortNumber(AudioCard card) {
        int portNum = -1;
        try {
            IniFile configIni = ConfigIni.instance().getIniFile();
            portNum = configIni.getIntValue("ZETA MAIN RACK", "SLOT " + (getBulkCard().getCardNumber() + 1) + " " + card.getCardSlotHalf() + OUTPUT_ITEM + " FIRST");
        } catch (Exception ex) {
            logger.warn(ex);
        }

        // A MADI card numbered 1 is moved on by its output count. A failed lookup keeps -1.
        if (portNum != -1 && card.getCardNumber() == 1 && card instanceof WabMadiCard) {
            portNum += ((OutputCard) card).getOutputPortCount();
        }

        return portNum;
    }

    /**
     * This rack offers only the separate input and output numbers.
     */
    public int getSystemFirstPortNumber(AudioCard card) {
        throw new UnsupportedOperationException("Method getSystemFirstPortNumber() not yet supported.");
    }

    public int getRackFirstPortNumber(AudioCard card) {
        throw new UnsupportedOperationException("Method getRackFirstPortNumber() not yet supported.");
    }

    /**
     * Only records the bulk card. The slot is ignored, and unlike AnalogueRack.setBulkCard, the
     * card is not put into the cards array.
     */
    public void setBulkCard(WABBulkCard card, int slot) {
        bulkCard = card;
    }

    public WABBulkCard getBulkCard() {
        return bulkCard;
    }

    /**
     * Stores the card and then lets it record this rack and slot. Only slots 0 and 1 exist, and
     * any other slot throws before the card is touched.
     */
    public void setCard(Card card, int slot) {
        cards[slot] = card;
        card.setRack(this, slot);
    }

    /**
     * An empty slot returns null and nothing changes. Otherwise the card is unlinked before the
     * slot is cleared.
     */
    public Card removeCardAt(int slot) {
        Card removedCard = cards[slot];

        if (removedCard != null) {
            removedCard.removeFromRack();
            cards[slot] = null;
        }

        return removedCard;
    }

    /**
     * Only the rack number counts, so two separate racks with the same number are equal.
     */
    public boolean equals(Object o) {
        boolean egal = false;

        if (o == null) {
            egal = false;
        } else if (!(o instanceof BulkRack)) {
            egal = false;
        } else {
            egal = (this.getRackNumber() == ((BulkRack) o).getRackNumber());
        }

        return egal;
    }

    /**
     * Matches equals by hashing the rack number alone, so rack 3 gives 37*17+3 = 632.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + getRackNumber();
        return result;
    }
}
