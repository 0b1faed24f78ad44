package com.welvevia.system.audio.common.cards;

/**
 * 
 * This class represents a 16 channels line level input card
 */
public class Line16InputCard extends AbstractADCCard {

    /**
     * The count is used as the input port count for this input card.
     */
    private static final int NUM_INPUTS = 16;

    /**
     * Creates a new instance with default values.
     * 
     */
    public Line16InputCard() {
        // LINE is reported through the getSignalType override, although the base ADC card reports
        // MIC_LINE.
        super(CardID.AnalogueBulk, NUM_INPUTS);
    }

    public String getName() {
        return "[LIN " + getCardId().getPartName() + "]";
    }

    public SignalType getSignalType() {
        return SignalType.LINE;
    }

    public String getInfo() {
        return "[LineInputCard: #" + getCardNumber() + " " + "("
                + getInputPortCount() + " in) in " + getRack() + "]";
    }
}
