package com.welvevia.system.audio.common.cards;

/**
 * 
 * This card represents a DSP card.
 * It does not have any Ports on it.
 */
public class DSPCard extends AbstractCard {

	/**
	 * Has no ports. Its id of 1 makes CardsFactory.getCard(1) build an AESCard, never a DSPCard.
	 */
	public DSPCard() {
		super(CardID.DSPCardID);
	}

	public String getName() {
		return "[DSP "+getCardId().getPartName()+"]";
	}

	public String getInfo() {
		return "[DSPCard #"+super.getCardNumber()+" in "+super.getRack()+"]";
	}
	
	public String toString() {
		return "DSP";
	}
}
