/*
 * Ties AbstractRack to the DSPRack marker; construction passes straight through to AbstractRack.
 */
package com.welvevia.system.audio.common.racks;

/**
 * Base for DSP racks.
 */
public abstract class AbstractDSPRack extends AbstractRack implements DSPRack {

    public AbstractDSPRack(int rackNum, int numCards) {
        super(rackNum, numCards);
    }
}
