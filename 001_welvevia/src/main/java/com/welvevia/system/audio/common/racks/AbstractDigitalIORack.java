/*
 * Base for digital I/O racks in which each card's rack-local first port is 0. Concrete subclasses
 * must supply the system-wide first input, output and general port numbers.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;

public abstract class AbstractDigitalIORack extends AbstractRack implements DigitalIORack {

    public AbstractDigitalIORack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }

    public int getRackFirstPortNumber(AudioCard card) {
        return 0;
    }

    abstract public int getSystemFirstOutputPortNumber(AudioCard card);

    abstract public int getSystemFirstInputPortNumber(AudioCard card);

    abstract public int getSystemFirstPortNumber(AudioCard card);
}
