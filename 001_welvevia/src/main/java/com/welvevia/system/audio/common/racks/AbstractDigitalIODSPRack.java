/*
 * Base for racks that are both digital I/O and DSP racks. Every card's rack-local first port is 0,
 * and subclasses must give the system-wide first input, output and general port numbers.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;

public abstract class AbstractDigitalIODSPRack extends AbstractRack implements DigitalIORack, DSPRack {

    public AbstractDigitalIODSPRack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }

    public int getRackFirstPortNumber(AudioCard card) {
        return 0;
    }

    abstract public int getSystemFirstOutputPortNumber(AudioCard card);

    abstract public int getSystemFirstInputPortNumber(AudioCard card);

    abstract public int getSystemFirstPortNumber(AudioCard card);
}
