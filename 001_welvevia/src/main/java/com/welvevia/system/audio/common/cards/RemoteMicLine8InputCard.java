/*
 * Models an eight-input mic/line card under CardID.AnalogueBulk. Its strings match
 * RemoteLine8InputCard, but it also implements MicLineInterface, so it can be handled through that
 * interface.
 */
package com.welvevia.system.audio.common.cards;

public class RemoteMicLine8InputCard extends AbstractADCCard implements MicLineInterface {
    private static final int NUM_INPUTS = 8;

    public RemoteMicLine8InputCard() {
        super(CardID.AnalogueBulk, NUM_INPUTS);
    }

    public String getName() {
        StringBuffer name = new StringBuffer("[M/L");
        name.append(getCardId().getPartName());
        name.append("]");

        return name.toString();
    }

    public String toString() {
        return "M/L";
    }

    /**
     * The info text reports the count given to the constructor, for example
     * "[RemoteMicLineInputCard: #3 (8 in) in <rack>]" for card 3.
     */
    public String getInfo() {
        StringBuffer info = new StringBuffer("[RemoteMicLineInputCard: #");
        info.append(getCardNumber());
        info.append(" (");
        info.append(getInputPortCount());
        info.append(" in) in ");
        info.append(getRack());
        info.append("]");

        return info.toString();
    }
}
