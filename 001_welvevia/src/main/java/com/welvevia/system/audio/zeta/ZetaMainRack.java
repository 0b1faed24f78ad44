package com.welvevia.system.audio.zeta;

import com.welvevia.system.audio.common.cards.AbstractAESCard;
import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.cards.Card;
import com.welvevia.system.audio.common.racks.AbstractDigitalIODSPRack;
import com.welvevia.system.ini.ConfigIni;
import com.welvevia.util.inifile.IniFile;

import org.apache.log4j.Logger;

/**
 * The single Zeta main rack. Port numbers come from the config file or from fixed per-slot values
 * rather than from a table.
 */
public class ZetaMainRack extends AbstractDigitalIODSPRack {

    private static final Logger logger = Logger.getLogger(ZetaMainRack.class);

    public static final String RACK_HEADING = "ZETA MAIN RACK";
    public static final String HALF_A_ITEM = "A";
    public static final String HALF_B_ITEM = "B";
    public static final String SLOT_ITEM = "SLOT ";
    public static final String SIZE_ITEM = " SIZE";
    public static final String FIRST_ITEM = " FIRST";

    /**
     * There is only one Rack for Zeta which is the "Main Rack".
     * @param rackNum number to give this rack.
     * @param numCards the number of Cards this Rack will contain
     */
    public ZetaMainRack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }

    /**
     * The Zeta main rack always reports 0 as the system first port number.
     *
     * @param  card The Audio Card to retrieve the port number for.
     * @return int  The system port number of the audio card.
     */
    public int getSystemFirstPortNumber(AudioCard card) {
        return 0;
    }

    /**
     * This method returns the system input port number to input set for
     * the given <code>AudioCard</code>.
     * @param card to retrieve the system first input port for.
     * @return system port number.
     */
    public int getSystemFirstInputPortNumber(AudioCard card) {
        int firstPortNum = -1;
        int cardNum = card.getCardNumber();
        if (card instanceof AbstractAESCard) {
            try {
                IniFile configIni = ConfigIni.instance().getIniFile();
                // Key example: card 10, half A reads "SLOT 11 A INPUT FIRST". On failure the
                // exception is logged and -1 is returned.
                firstPortNum = configIni.getIntValue(RACK_HEADING, SLOT_ITEM + (cardNum + 1)
                          + " " + card.getCardSlotHalf() + " INPUT" + FIRST_ITEM);
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.warn(ex);
            }
        } else {
            // Cards below 10 start at 0. Card indices 17 to 19 start at 0, 32 and 64, and other IO
            // slots keep -1.
            if (cardNum < 10) {
                firstPortNum = 0;
            } else {
                switch (cardNum + 1) {

                    case 18:
                        firstPortNum = 0;
                        break;
                    case  19:
                        firstPortNum = 32;
                        break;
                    case 20:
                        firstPortNum = 64;
                        break;

                }
            }
        }
        return firstPortNum;
    }

    /**
     * This method returns the system output port number to input set for
     * the given <code>AudioCard</code>.
     * @param card to retrieve the system first output port for.
     * @return system port number.
     */
    public int getSystemFirstOutputPortNumber(AudioCard card) {
        int firstPortNum = -1;
        int cardNum = card.getCardNumber();


        // Cards 10 to 13 read the output first port from config whatever the card type, e.g. card
        // 11, half B reads "SLOT 12 B OUTPUT FIRST".
        if (cardNum >= 10 && cardNum <= 13) {
            try {
                IniFile configIni = ConfigIni.instance().getIniFile();

                firstPortNum = configIni.getIntValue(RACK_HEADING, SLOT_ITEM + (cardNum + 1)
                            + " " + card.getCardSlotHalf() + " OUTPUT" + FIRST_ITEM);
            } catch (Exception ex) {
                logger.warn(ex);
            }
        } else {

            if (cardNum < 10) {
                // DSP and processor cards have no output port.
                firstPortNum = -1;
            } else {
                // Card indices 14 to 16 start at 0, 32 and 64, in steps of 32.
                switch (cardNum + 1) {

                    case 15:
                        firstPortNum = 0;
                        break;
                    case 16:
                        firstPortNum = 32;
                        break;
                    case 17:
                        firstPortNum = 64;
                        break;
                    default:
                        break;
                }
            }
        }
        return firstPortNum;
    }

    public String toString() {
        return "[ZetaMainRack #: " + getRackNumber() + ", " + getCardCount() + " cards]";
    }

    /**
     * Only used for Zeta
     * @param card AudioCard to set in the slot.
     * @param slot position to insert <code>AudioCard</code>
     */
    public void setCard(Card card, int slot) {
        // Stores the card in the slot and passes this rack and the slot to the card's setRack, so
        // the card is told the same position the array holds. There is no bounds check, so a slot
        // outside 0 to 19 throws.
        cards[slot] = card;
        card.setRack(this, slot);
    }
}
