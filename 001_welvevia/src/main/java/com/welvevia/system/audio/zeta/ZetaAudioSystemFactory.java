/*
 * Configures the Zeta system for the shared factory and fills its single 20-slot ZetaMainRack from
 * the config INI file, using that rack as both the DSP and the digital IO rack. parseDigIOCards
 * reads the card ID of each digital IO slot under the "ZETA MAIN RACK" heading. It hands WAB bulk
 * cards to parseBulkCard for half A and then half B. Each half there either gets its own BulkRack
 * or becomes a redundant card tied to a master card. processCard then decides whether each
 * resulting card lands in a bulk rack or in the main rack.
 */
package com.welvevia.system.audio.zeta;

import com.welvevia.system.audio.common.AudioSystemFactory;
import com.welvevia.system.audio.common.cards.AES64Card;
import com.welvevia.system.audio.common.cards.AbstractAESCard;
import com.welvevia.system.audio.common.cards.AbstractCard;
import com.welvevia.system.audio.common.cards.CardID;
import com.welvevia.system.audio.common.cards.CardsFactory;
import com.welvevia.system.audio.common.cards.EmptyAudioCard;
import com.welvevia.system.audio.common.cards.GBITBulkCard;
import com.welvevia.system.audio.common.cards.RedundantCard;
import com.welvevia.system.audio.common.cards.WABBulkCard;
import com.welvevia.system.audio.common.cards.WabMadiCard;
import com.welvevia.system.audio.common.cards.ZetaAES32Card;
import com.welvevia.system.audio.common.racks.BulkRack;
import com.welvevia.system.audio.common.racks.DSPRack;
import com.welvevia.system.audio.common.racks.DigitalIORack;
import com.welvevia.util.inifile.IniFile;

import org.apache.log4j.Logger;

public class ZetaAudioSystemFactory extends AudioSystemFactory {
    private static final Logger logger = Logger.getLogger(ZetaAudioSystemFactory.class);

    private ZetaMainRack digitalIODSPRack;

//Zeta Slots start from 0 to 19
    public static final int FIRST_DIG_SLOT = 10;
    private static final int LAST_DIG_SLOT = 19;
    private static final int FIRST_DSP_SLOT = 0;
    private static final int LAST_DSP_SLOT = 7;
    private static final int PRIMARY_PROC_SLOT = 8;
    private static final int SECONDARY_PROC_SLOT = 9;

    public ZetaAudioSystemFactory() {
        super();
        initialise();
    }

    private void initialise() {
        // Positions 0 to 19 hold the DSP slots 0 to 7, the processor slots 8 and 9, and the
        // digital IO slots 10 to 19.
        digitalIODSPRack = new ZetaMainRack(0, 20);
    }


    protected DigitalIORack getDigitalIORack() {
        return digitalIODSPRack;
    }

    protected DSPRack getDSPRack() {
        return digitalIODSPRack;
    }

    protected int getFirstDSPSlot() {
        return FIRST_DSP_SLOT;
    }

    protected int getLastDSPSlot() {
        return LAST_DSP_SLOT;
    }

    protected int getPrimaryProcessorSlot() {
        return PRIMARY_PROC_SLOT;
    }

    protected int getSecondaryProcessorSlot() {
        return SECONDARY_PROC_SLOT;
    }

    protected int getNumberOfMainFaders() {
        return 2;
    }

    protected int getActualNumberOfMainFaders() {
        return 2;
    }

    protected int getNumberOfAuxPairs() {
        return 4;
    }

    protected int getFirstDigIOSlot() {
        return FIRST_DIG_SLOT;
    }

    protected int getLastDigIOSlot() {
        return LAST_DIG_SLOT;
    }

    protected int getConfigRackAdjustment() {
        return 0;
    }

    /**
     * Every slot maps to rack 0, whatever its value.
     */
    public int getRackNumberAtSlot(int slot) {

        return 0;
    }

    protected int getConfigSlotAdjustment() {
        return 0;
    }

    protected int getNumberOfOptosPerCard() {
        return 32;
    }

    protected int getNumberOfRelayOutputPerCard() {
        return 8;
    }

    protected int getNumberOfDarlingtonOutputPerCard() {
        return 40;
          }

    protected int getNumberOfOptoOutputPerCard() {
        return 16;
    }

    protected void parseDigIOCards(IniFile configIni) {
        int cardId;

        DigitalIORack digitalIORack = getDigitalIORack();
        int firstDigIOSlot = getFirstDigIOSlot();
        int lastDigIOSlot = getLastDigIOSlot();
        AbstractCard cardOnPort;
        int port;
        // Slots are visited in ascending order, and any failure in one slot is logged at warn
        // level so the remaining slots are still read.
        for (port = firstDigIOSlot; port <= lastDigIOSlot; port++) {
            try {

                // INI keys use one-based slot numbers, so port 10 reads "SLOT 11".
                cardId = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1));
                cardOnPort = CardsFactory.getCard(cardId);
                if (!(cardOnPort instanceof EmptyAudioCard)) {
                    if (cardOnPort instanceof WABBulkCard) {
                        // The bulk card is placed before its halves are parsed. Because slots go
                        // upward, a mode-2 redundant half in the next slot can then find this card
                        // through getCard(port - 1).
                        digitalIORack.setCard(cardOnPort, port);
                        // Half A must come first: a mode-1 redundant half B takes its master from
                        // position 0 of the bulk rack, which only a parsed half A fills.
                        parseBulkCard(configIni, port, ZetaMainRack.HALF_A_ITEM, cardOnPort);                       //Do Slot A first
                        parseBulkCard(configIni, port, ZetaMainRack.HALF_B_ITEM, cardOnPort);                       //Do B second
                    } else if (cardOnPort instanceof AbstractAESCard) {
                        // Only half A sizes are read for AES cards; for port 12 the keys are "SLOT
                        // 13 A INPUT SIZE" and "SLOT 13 A OUTPUT SIZE".
                        int inputSize = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + ZetaMainRack.HALF_A_ITEM + " INPUT" + ZetaMainRack.SIZE_ITEM);
                        int outputSize = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + ZetaMainRack.HALF_A_ITEM + " OUTPUT" + ZetaMainRack.SIZE_ITEM);
                        // processCard copies this half onto the sized card it creates, and
                        // ZetaMainRack later uses the half to build its "FIRST" port key.
                        cardOnPort.setCardSlotHalf(ZetaMainRack.HALF_A_ITEM);
                        processCard(port, inputSize, outputSize, null, cardOnPort);
                    } else {
                        // Any other non-empty card gets zero sizes and goes into the main rack at
                        // this slot.
                        processCard(port, 0, 0, null, cardOnPort);
                    }
                }
            } catch (Exception ex) {
                logger.warn(ex);
            }

        }
    }

    /**
     * Handles one half of a WAB bulk card. A non-zero "REDUNDANT" value for the half marks it as
     * redundant. Otherwise the "MODE" value gives the card ID to create, and an empty card skips
     * the half.
     */
    private void parseBulkCard(IniFile configIni, int port, String half, AbstractCard cardOnSlot) {
        AbstractCard bulkCardOnPort;
        int inputSize;
        int outputSize;
        int rack;
        int cardId;

        DigitalIORack digitalIORack = getDigitalIORack();
        boolean redundant = false;

        BulkRack bRack = null;

        try {
            // Modes 1 and 2 create a redundant card. Any other non-zero value still finds or
            // creates the bulk rack but processes no card.
            int redundanceMode = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " REDUNDANT");
            if (redundanceMode != 0) {
                redundant = true;
            }
            if (!redundant) {

                cardId = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " MODE");
                bulkCardOnPort = CardsFactory.getCard(cardId);

                if (!(bulkCardOnPort instanceof EmptyAudioCard)) {
                    inputSize = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " INPUT" + ZetaMainRack.SIZE_ITEM);
                    outputSize = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " OUTPUT" + ZetaMainRack.SIZE_ITEM);
                    rack = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " RACK");
                    // If the bulk card already holds a rack with this number, that BulkRack is
                    // reused, so two halves naming the same rack share one.
                    if (((WABBulkCard) cardOnSlot).getRack(rack) == null) {
                        // the single bulk rack is NOT at this point registered in the digital IO
                        // so make one and set it in.
                        bRack = new BulkRack(rack);
                    } else {
                        bRack = (BulkRack) ((WABBulkCard) cardOnSlot).getRack(rack);
                    }

                    ((WABBulkCard) cardOnSlot).setRack(bRack, port);
                    // The bulk card and the bulk rack are linked in both directions under this
                    // slot.
                    bRack.setBulkCard((WABBulkCard) cardOnSlot, port);

                    bulkCardOnPort.setCardSlotHalf(half);
                    // The card's position inside the bulk rack comes from its half: A goes to 0
                    // and B to 1.
                    processCard(getWABPort(half), inputSize, outputSize, bRack, bulkCardOnPort);
                }
            } else {
                rack = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + (port + 1) + " " + half + " RACK");
                RedundantCard rCard = new RedundantCard(CardID.WABBulk, redundanceMode);
                // On the redundant path, a rack is linked to the bulk card only when it is created
                // here.
                if (((WABBulkCard) cardOnSlot).getRack(rack) == null) {
                    // the single bulk rack is NOT at this point registered in the digital IO
                    // so make one and set it in.
                    bRack = new BulkRack(rack);
                    ((WABBulkCard) cardOnSlot).setRack(bRack, port);
                    bRack.setBulkCard((WABBulkCard) cardOnSlot, port);

                } else {
                    bRack = (BulkRack) ((WABBulkCard) cardOnSlot).getRack(rack);
                }


                // Mode 1 always marks the redundant card as half B and uses the bulk rack's
                // position-0 card as master.
                if (redundanceMode == 1) {
                    rCard.setCardSlotHalf(ZetaMainRack.HALF_B_ITEM);
                    rCard.setMasterCard(bRack.getCard(0));
                    processCard(getWABPort(half), 0, 0, bRack, rCard);
                } else if (redundanceMode == 2) {
                    rCard.setCardSlotHalf(half);

                    // the master card sits in the previous slot
                    rack = configIni.getIntValue(ZetaMainRack.RACK_HEADING, ZetaMainRack.SLOT_ITEM + port + " " + half + " RACK");
                    // The master is the card at the same half position in the previous slot's bulk
                    // rack, so that slot must hold a WAB bulk card.
                    rCard.setMasterCard(((BulkRack) ((WABBulkCard) digitalIORack.getCard(port - 1)).getRack(rack)).getCard(getWABPort(half)));
                    processCard(getWABPort(half), 0, 0, bRack, rCard);
                }
            }

        } catch (Exception ex) {
            // Any failure drops only this half; the caller still goes on to parse the other half.
            logger.error(ex);
        }
    }

    private int getWABPort(String half) {
        int port;

        // "A" gives 0 and any other half gives 1.
        if (half.equals(ZetaMainRack.HALF_A_ITEM)) {
            port = 0;
        } else {
            port = 1;
        }

        return port;
    }

    /**
     * MADI and redundant cards go into the given BulkRack, and GBIT cards too when there is one,
     * while AES and all other cards go into the main rack. Empty cards are ignored.
     */
    private void processCard(int port, int inSize, int outSize, BulkRack rack, AbstractCard cardOnPort) {
        BulkRack bRack = rack;
        AbstractCard card;
        DigitalIORack digitalIORack = getDigitalIORack();
        // card stays null on the MADI path when the sizes fit in one card, and on the redundant
        // and GBIT paths, where the incoming card is stored itself.
        if (!(cardOnPort instanceof EmptyAudioCard)) {
            card = null;
            if (cardOnPort instanceof WabMadiCard) {

                // A MADI card goes to bulk-rack position 0 whatever the port. If the input or
                // output size is above 64 (for example 96 inputs), a second WabMadiCard with the
                // same half fills position 1.
                setAudioCardInRack(bRack, cardOnPort, 0);
                if ((inSize > 64) || (outSize > 64)) {
                    card = new WabMadiCard();
                    card.setCardSlotHalf(cardOnPort.getCardSlotHalf());
                    setAudioCardInRack(bRack, card, 1);
                }
            } else if (cardOnPort instanceof RedundantCard) {
                // Here port is the bulk-rack position 0 or 1 that getWABPort chose.
                setAudioCardInRack(bRack, cardOnPort, port);
            } else if (cardOnPort instanceof GBITBulkCard) {
                // In a main-rack slot there is no bulk rack, so the card goes into the main rack.
                setAudioCardInRack(bRack != null ? bRack : digitalIORack, cardOnPort, port);
            } else if (cardOnPort instanceof AbstractAESCard) {
                // The two AES types shown get fresh instances built with the read sizes. Any other
                // AES card is stored as given, and its sizes go unused.
                if (cardOnPort instanceof ZetaAES32Card) {
                    card = new ZetaAES32Card(inSize, outSize);
                } else if (cardOnPort instanceof AES64Card) {
                    card = new AES64Card(inSize, outSize);
                } else {
                    card = cardOnPort;
                }
                // The half is copied because a fresh instance does not carry it.
                card.setCardSlotHalf(cardOnPort.getCardSlotHalf());
                setAudioCardInRack(digitalIORack, card, port);
            } else {
                setAudioCardInRack(digitalIORack, cardOnPort, port);
            }


        }
    }

    /**
     * The output meter limit reported for Zeta, against 122 for Sigma.
     */
    protected int getMaxOutputMeters() {
        return 58;
    }


}
