/*
 * Models an analogue rack tied to one AnalogueBulkCard, which is also placed in a slot. System
 * port numbers come from the rack holding the bulk card's peer card. Rack-local numbers come from
 * a fixed table indexed by card number.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AnalogueBulkCard;
import com.welvevia.system.audio.common.cards.AudioCard;

public class AnalogueRack extends AbstractRack implements AudioRack {


    /**
     * Card numbers 0 to 7 start in steps of 16 ports, so card 3 starts at 48. Number 8 holds -1,
     * and 9 to 16 repeat the steps, so card 11 starts at 32. Numbers above 16 fall outside the
     * array.
     */
    private static final int [] localFirstPortMap = {  0,  16,  32,  48,  64,  80,  96, 112,  -1,   0,  16,  32,  48,  64,  80,  96, 112};

    private AnalogueBulkCard bulkCard;


    public AnalogueRack(int rackNum, int numCards   ) {
        super(rackNum, numCards);
    }

    public AnalogueBulkCard getBulkCard() {
        return bulkCard;
    }

    /**
     * Also places the card in the slot through setCard, which links the card back to this rack.
     */
    public void setBulkCard(AnalogueBulkCard card, int slot) {
        bulkCard = card;
        setCard(card, slot);
    }

    public String toString() {
        return "[AnalogueRack: #"+getRackNumber()+", "+getCardCount()+" cards]";
    }

    /**
     * setBulkCard must run first, and the peer card must be an AnalogueBulkCard. When the peer is
     * not in any rack, the first port is 0.
     */
    public int getSystemFirstPortNumber(AudioCard card) {

        AudioRack rack = (AudioRack) ((AnalogueBulkCard) getBulkCard().getPeerCard()).getRack();

        int systemFirstPortNum;
        if (rack == null) {
            systemFirstPortNum = 0;
        } else {
            systemFirstPortNum = rack.getSystemFirstPortNumber(card);
        }
        return systemFirstPortNum;
    }


    /**
     * Inputs and outputs share one numbering in this rack.
     */
    public int getSystemFirstInputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }

    public int getSystemFirstOutputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }


    public int getRackFirstPortNumber(AudioCard card) {
        return localFirstPortMap[card.getCardNumber()];
    }

}
