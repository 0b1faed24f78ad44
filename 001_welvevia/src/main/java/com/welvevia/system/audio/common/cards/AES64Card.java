/*
 * Defines an AES card under CardID.AES64 with 64 input ports and zero output ports, so the output
 * array is empty and the output loop in AbstractAESCard's setRack does nothing.
 */
package com.welvevia.system.audio.common.cards;

/**
 * A 64 channel card
 * 
 */
public class AES64Card extends AbstractAESCard {

	private static final int NUMBER_INPUT_PORTS = 64;
	private static final int NUMBER_OUTPUT_PORTS = 0;
	
	/**
	 * Create 64channels with no outputs
	 * 
	 */
	public AES64Card() {
		super(CardID.AES64, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
	}

	public AES64Card(int numInput, int numOutput) {
		super(CardID.AES64, numInput, NUMBER_OUTPUT_PORTS);
	}

	public String getName() {
		return "[AES "+getCardId().getPartName()+"]";
	}

	public String getInfo() {
		// With the no-argument constructor this reports "64 in, 0 out" alongside the slot number
		// and the rack's own string.
		return "[AESCard: #"+getCardNumber()+" " +
		"("+getInputPortCount()+" in, "
		+getOutputPortCount()+" out) in "
		+getRack()+"]";
	}
}
