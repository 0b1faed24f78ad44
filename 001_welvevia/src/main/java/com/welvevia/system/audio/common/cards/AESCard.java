package com.welvevia.system.audio.common.cards;

/**
 * An AES Card with 32 In and 32 Out on it by default.
 * 
 */
public class AESCard extends AbstractAESCard {

	private static final int NUMBER_INPUT_PORTS = 32;
	private static final int NUMBER_OUTPUT_PORTS = 32;
	
	/**
	 * Create default 32 in 32 out AES card
	 * 
	 */
	public AESCard() {
		// DIGIOAES32 has id 1, so CardsFactory.getCard(1) builds this default 32 in, 32 out card.
		super(CardID.DIGIOAES32, NUMBER_INPUT_PORTS, NUMBER_OUTPUT_PORTS);
	}

	/**
	 * Create AES card with the requested number of ports
	 * 
	 */
	public AESCard(CardID cardId, int newNumInput, int newNumOutput) {
		// Lets a caller pick the card id and port counts, for AES variants that have no class of
		// their own.
		super(cardId, newNumInput, newNumOutput);
	}

	public String getName() {
		return "AES";
	}

	public String getInfo() {
		return "[AESCard: #"+getCardNumber()+" " +
		"("+getInputPortCount()+" in, "
		+getOutputPortCount()+" out) in "
		+getRack()+"]";
	}
}
