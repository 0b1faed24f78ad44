/*
 * Defines an AES card with 16 input ports and 16 output ports under CardID.AES16, leaving port
 * creation, rack numbering and left/right pairing to AbstractAESCard.
 */
package com.welvevia.system.audio.common.cards;

/**
 * A 16 channel card
 * 
 */
public class AES16Card extends AbstractAESCard {

	private static final int NUMBER_INPUT_PORTS = 16;
	private static final int NUMBER_OUTPUT_PORTS = 16;
	
	/**
	 * Create a 16channel card
	 * 
	 */
	public AES16Card() {
		super(CardID.AES16, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
	}

	public String getName() {
		// Wraps the part name of CardID.AES16 in brackets after the "AES" prefix.
		return "[AES "+getCardId().getPartName()+"]";
	}

	public String getInfo() {
		return "[AESCard: #"+getCardNumber()+" " +
		"("+getInputPortCount()+" in, "
		+getOutputPortCount()+" out) in "
		+getRack()+"]";
	}
}
