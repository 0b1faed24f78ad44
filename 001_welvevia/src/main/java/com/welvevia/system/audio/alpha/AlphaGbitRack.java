package com.welvevia.system.audio.alpha;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.racks.GBITRack;

/**
 * GBit rack of an Alpha desk. Its ports lie in the 128-port window that the Alpha digital I/O
 * rack gives the rack number, plus the card's place in the rack.
 */
public class AlphaGbitRack extends GBITRack {

    // First system port of racks 1 to 5, as in AlphaDigitalIORack
    private static final int[] rackFirstPortMap = {-1, 32, 192, 352, 512, 672};

    public AlphaGbitRack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }

    public int getSystemFirstPortNumber(AudioCard card) {
        return rackFirstPortMap[getRackNumber()] + getRackFirstPortNumber(card);
    }

    public int getSystemFirstInputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }

    public int getSystemFirstOutputPortNumber(AudioCard card) {
        return getSystemFirstPortNumber(card);
    }
}
