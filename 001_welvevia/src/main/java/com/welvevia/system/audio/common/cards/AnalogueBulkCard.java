/*
 * Models a bulk card with no ports that can be linked to one peer bulk card. The link is stored
 * only on this card, so the peer's own link is not set.
 */
package com.welvevia.system.audio.common.cards;

/**
 * 
 * A 'Bulk' card, called AnalogueBulk to distinguish it from the GbitBulk card 
 */
public class AnalogueBulkCard extends AbstractCard implements BulkCard{

	private BulkCard peerBulkCard;
	
	
	public AnalogueBulkCard() {
		super(CardID.AnalogueBulk);
	}

	public void setPeerCard(BulkCard bulkCard) {
		// Only a self-link is refused; null is accepted and clears the peer.
		if (bulkCard == this) {
			throw new IllegalArgumentException("Bulk card cannot be peer of itself");
		}
		this.peerBulkCard = bulkCard;
	}

	public String getName() {
		return "Analogue Bulk";
	}

	/**
	 * @return the peerBulkCard
	 */
	public BulkCard getPeerCard() {
		// Null until setPeerCard has been called.
		return peerBulkCard;
	}
        
        @Override
        public String toString() {
            return "Analogue Bulk ";
        }

	public String getInfo() {
		return "[AnalogueBulkCard #"+getCardNumber()+" in "+getRack()+"]";
	}

}
