/*
 * Models a MADI digital card with 64 inputs and 64 outputs by default, or custom counts, and works
 * out where its ports start in the system numbering. On a Zeta desk the card's AudioRack answers,
 * using the real card number. On other desks the superclass answers while the card number is
 * briefly forced to 4.
 */
package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.AudioRack;
import com.welvevia.system.kind.DeskType;

public class WabMadiCard extends AbstractAESCard implements DigitalCard {
    private static final int NUMBER_INPUT_PORTS = 64;
    private static final int NUMBER_OUTPUT_PORTS = 64;

    public WabMadiCard() {
        super(CardID.Madi, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
    }

    public WabMadiCard(int numInput, int numOutput) {
        super(CardID.Madi, numInput, numOutput);
    }

    /**
     * Saves the card number, sets it to 4 for any card numbered above 0, and restores it before
     * returning, so callers never see the change. Example: card 2 on a non-Zeta desk is answered
     * as card 4, while card 0 keeps its real number.
     */
    int getSystemFirstInputPortNumber() {
        int firstPortNumber = -1;
        int tempCardNum = cardNumber;

        if (cardNumber > 0) {
            cardNumber = 4;
        }

        // The real number is restored before the rack is asked, because the rack may use it;
        // BulkRack, for example, shifts a MADI card numbered 1 by its port count.
        if (DeskType.isZeta()) {
            cardNumber = tempCardNum;
            firstPortNumber = ((AudioRack) getRack()).getSystemFirstInputPortNumber(this);
        }
        else {
                firstPortNumber = super.getSystemFirstInputPortNumber();
        }

        cardNumber = tempCardNum;
        return firstPortNumber;
    }

    /**
     * Mirrors the input version for outputs, with the same temporary number 4 and the same restore
     * on both branches.
     */
    int getSystemFirstOutputPortNumber() {
        int firstPortNumber = -1;
        int tempCardNum = cardNumber;

        if (cardNumber > 0) {
            cardNumber = 4;
        }

        if (DeskType.isZeta()) {
            cardNumber = tempCardNum;
            firstPortNumber = ((AudioRack) getRack()).getSystemFirstOutputPortNumber(this);
        }
        else {
            firstPortNumber = super.getSystemFirstOutputPortNumber();
        }

        cardNumber = tempCardNum;
        return firstPortNumber;
    }

    public String getName() {
        StringBuffer name = new StringBuffer("[MADI ");
        name.append(getCardId().getPartName());
        name.append("]");

        return name.toString();
    }

    public SignalType getSignalType() {
        return SignalType.MADI;
    }

    public String toString() {
        return "MADI";
    }

    public String getInfo() {
        StringBuffer info = new StringBuffer("[WabMadiCard: #");
        info.append(getCardNumber());
        info.append(" (");
        info.append(getInputPortCount());
        info.append(" in, ");
        info.append(getOutputPortCount());
        info.append(" out) in ");
        info.append(getRack());
        info.append("]");
        return info.toString();
    }
}
