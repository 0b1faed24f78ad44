package com.welvevia.system.audio.sigma;

import com.welvevia.system.audio.common.cards.AudioCard;
import com.welvevia.system.audio.common.racks.GBITRack;

/**
 * GBit rack of a Sigma desk. Its ports lie in the 128-port window that the Sigma digital I/O
 * rack gives the rack number, plus the card's place in the rack.
 */
public class SigmaGbitRack extends GBITRack {

    // First system port of racks 1 to 3, as in SigmaDigitalIODSPRack
    private static final int[] rackFirstPortMap = {-1, 352, 512, 672};

    public SigmaGbitRack(int rackNum, int numCards) {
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
