package com.welvevia.system.audio.common.cards;

/**
 * 
 * This class represents a 32 channels line level output card
 */
public class Line32OutputCard extends AbstractDACCard {
    /**
     * Built by CardsFactory for DACLine32, id 5325, with all 32 ports as outputs.
     */
    private static final int NUMBER_OUTPUT_PORTS = 32;

    /**
     * Creates a new instance with default values.
     * 
     */
    public Line32OutputCard() {
        // Signal type comes from AbstractDACCard as LINE, and toString gives "LIN".
        super(CardID.DACLine32, NUMBER_OUTPUT_PORTS);
    }

    public String getName() {
        return "[LIN " + getCardId().getPartName() + "]";
    }

    public String getInfo() {
        return "[LineOutputCard: #" + getCardNumber() + " " + "("
                + getOutputPortCount() + " out) in " + getRack() + "]";
    }
}
