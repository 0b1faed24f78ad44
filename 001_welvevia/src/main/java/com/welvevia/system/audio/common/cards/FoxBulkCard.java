/*
 * A port-less bulk card that always takes the CardID.FoxBulk identity.
 */
package com.welvevia.system.audio.common.cards;

public class FoxBulkCard extends AbstractCard implements BulkCard{

	public FoxBulkCard(final CardID cardId) {
		super(CardID.FoxBulk);
	}

	public String getName() {
		return "Fox";
	}

	public String getInfo() {
		// Gives the same text as toString, with the slot number and the rack.
		return toString();
	}
	
	public String toString () {
		return "[FoxBulkCard: #"+getCardNumber()+" in "+getRack()+"]";
	}
	
}
