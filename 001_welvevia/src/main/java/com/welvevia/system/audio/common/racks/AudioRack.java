package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.common.cards.AudioCard;

/**
 * A rack that numbers the ports of the audio cards in it.
 */
public interface AudioRack extends Rack {

    int getSystemFirstInputPortNumber(AudioCard card);

    int getSystemFirstOutputPortNumber(AudioCard card);

    int getSystemFirstPortNumber(AudioCard card);

    int getRackFirstPortNumber(AudioCard card);
}
