/*
 * Analogue input card for mic or line signals that uses the AnalogueBulk card ID. It has 16 inputs
 * by default, or a given number, and takes its port setup from AbstractADCCard.
 */
package com.welvevia.system.audio.common.cards;

/**
 * 
 * This class represents a 16 channels Mic / Line level input card
 */
public class MicLine16InputCard extends AbstractADCCard implements MicLineInterface{
	
	/**
	 * This is the count used by the no-argument constructor, which CardsFactory calls for an
	 * analogue bulk card with a MIC_LINE signal.
	 */
	private static final int NUM_INPUTS = 16;

	public MicLine16InputCard() {
		super(CardID.AnalogueBulk, NUM_INPUTS);
	}
	/**
	 * Allows an input count other than 16; the count sets the size of the port array.
	 */
	public MicLine16InputCard(final int newNumInput) {
		super(CardID.AnalogueBulk, newNumInput);
	}

	public String getName() {
		return "[M/L "+getCardId().getPartName()+"]";
	}
        
        
        public String toString() {
            return "M/L";
        }

	public String getInfo() {
		return "[MicLineInputCard: #"+getCardNumber()+" " +
		"("+getInputPortCount()+" in) in "
		+getRack()+"]";
	}


}
