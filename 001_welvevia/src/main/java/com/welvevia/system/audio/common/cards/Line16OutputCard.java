package com.welvevia.system.audio.common.cards;

/**
 * 
 * This class represents a 16 channels line level output card
 */

public class Line16OutputCard extends AbstractDACCard {

    private static final int NUM_OUTPUTS = 16;

    /**
     * Creates a new instance with default values.
     * 
     */

    public Line16OutputCard() {
        super(CardID.AnalogueBulk, NUM_OUTPUTS);
    }

    /**
     * The argument sets the number of output ports. The default constructor gives 16.
     */
    public Line16OutputCard(int newNumOutputs) {
        // The id is AnalogueBulk, the same as the other analogue bulk line and mic cards, so the
        // id does not identify this type.
        super(CardID.AnalogueBulk, newNumOutputs);
    }

    public String getName() {
        return "[LIN " + getCardId().getPartName() + "]";
    }

    public String getInfo() {
        return "[LineOutputCard: #" + getCardNumber() + " " + "("
                + getOutputPortCount() + " out) in " + getRack() + "]";
    }

}
