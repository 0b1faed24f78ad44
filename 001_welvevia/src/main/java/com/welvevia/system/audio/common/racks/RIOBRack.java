/*
 * Models the fourteen-slot RIOB rack, always numbered 0, in which each card owns eight consecutive
 * system ports. Inputs and outputs share the same numbering, and every card's rack-local first
 * port is 0.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;

public class RIOBRack extends AbstractRack implements AudioRack {
    private static final int NUM_RACK_CARDS = 14;

    private static final int RACK_ID = 0;
    private static final int PORTS_ON_CARD = 8;

    /**
     * Constructor for the RIOBRack object
     */
    public RIOBRack() {
        super(RACK_ID, NUM_RACK_CARDS);
    }

    public int getSystemFirstInputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }

    public int getSystemFirstOutputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }

    /**
     * Multiplies the card number by eight, so card 0 starts at 0, card 3 at 24 and card 13 at 104.
     */
    public int getSystemFirstPortNumber(AudioCard card) {
        int cardNum = card.getCardNumber();

        return PORTS_ON_CARD * cardNum;
    }

    public int getRackFirstPortNumber(AudioCard card) {
        return 0;
    }

    public String toString() {
        return "[RIOBRack: #" + getRackNumber() + ", " + getCardCount() + " cards]";
    }

}
