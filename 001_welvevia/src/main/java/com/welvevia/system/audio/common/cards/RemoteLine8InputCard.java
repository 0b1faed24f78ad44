/*
 * Models an eight-input analogue-to-digital card registered under CardID.AnalogueBulk. It supplies
 * the display name, short label and info text used when cards are listed. The port count is passed
 * to the superclass, which also holds the card number and rack once the card is placed.
 */
package com.welvevia.system.audio.common.cards;

public class RemoteLine8InputCard extends AbstractADCCard {
    private static final int NUM_INPUTS = 8;

    public RemoteLine8InputCard() {
        super(CardID.AnalogueBulk, NUM_INPUTS);
    }


    public String getName() {
        // No space separates the prefix from the part name, so a part name P gives "[M/LP]".
        StringBuffer name = new StringBuffer("[M/L");
        name.append(getCardId().getPartName());
        name.append("]");

        return name.toString();
    }

   public String toString() {
        return "M/L";
    }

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
