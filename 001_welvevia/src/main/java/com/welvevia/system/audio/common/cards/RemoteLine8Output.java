/*
 * Models an eight-output digital-to-analogue line card under CardID.AnalogueBulk. Its name, label
 * and info strings are built from the part name, card number, output count and rack that the
 * superclass holds.
 */
package com.welvevia.system.audio.common.cards;

public class  RemoteLine8Output extends AbstractDACCard {
    private static final int NUM_OUTPUTS = 8;



    public RemoteLine8Output() {
        super(CardID.AnalogueBulk, NUM_OUTPUTS);
    }

    public String getName() {
        StringBuffer name = new StringBuffer("[LIN ");
        name.append(getCardId().getPartName());
        name.append("]");

        return name.toString();
    }

    public String toString() {
        return "LIN";
    }

    /**
     * If the card is not in a rack and getRack returns null, StringBuffer.append writes the text
     * "null" in that place.
     */
    public String getInfo() {
        StringBuffer info = new StringBuffer("[RemoteLineOutput: #");
        info.append(getCardNumber());
        info.append(" (");
        info.append(getOutputPortCount());
        info.append(" out) in ");
        info.append(getRack());
        info.append("]");

        return info.toString();
    }
}
