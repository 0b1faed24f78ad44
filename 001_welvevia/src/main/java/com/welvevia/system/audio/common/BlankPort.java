/*
 * Provides one shared empty port, BLANK, built with AudioSystemFactory.MAX_PORTS and an
 * EmptyAudioCard, whose user and default labels both stay empty.
 */
package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.cards.EmptyAudioCard;

public class BlankPort extends Port
{

    public static final BlankPort BLANK = new BlankPort();

    private BlankPort()
    {
        super(AudioSystemFactory.MAX_PORTS, new EmptyAudioCard());
        this.setUserLabel("");
        this.setDefaultLabel("");
    }

    public void makeDefaultLabel()
    {
        // the blank port keeps its empty labels
    }

}
