package com.welvevia.system.audio.common.cards;

/**
 * 
 * This class represents a card used for redundance.
 * Less data is required for a redundant card than for a standard one, and the
 * Master card is stored for easy retrieval.<BR><BR>
 * 
 *
 */
public class RedundantCard extends AbstractCard {

	/**
	 * Redundancy code for this card.
	 * 
	 */
	private int redundanceMode;

	/** 
	 * Card object referenced by this card for redundancy.
	 * 
	 */
	private Card masterCard;
	
	/** 
	 * Slot that the master card resides in.
	 * 
	 */
	private int masterSlotNumber;
	
	/** 
	 * Construct the card.  Master card will be set later by the card caller.
	 * 
	 */
	public RedundantCard(CardID cardId, int redundanceMode) {
		// The master card and master slot are not set here. They stay null and 0 until their
		// setters are called.
		super(cardId);
		this.redundanceMode = redundanceMode;
	}
	
	public int getRedundanceMode () {
		return this.redundanceMode;
	}
	
	public String getInfo() {
		// The slot is shown counting from 1. For example, master slot 0 is shown as "Slot 1",
		// which is also what appears before the slot is set.
		return "[REDUNDANT card for Slot "+(getMasterSlotNumber()+1)+" in "+getRack()+"]";
	}
	public String toString() {
		return "REDUNDANT";
	}
	
	public String getName() {
		return "REDUNDANT "+getCardId().getPartName();
	}

	public void setMasterCard(Card masterCard) {
		this.masterCard = masterCard;
	}

	public void setMasterSlotNumber(int masterSlotNumber) {
		this.masterSlotNumber = masterSlotNumber;
	}

	public Card getMasterCard() {
		return masterCard;
	}

	public int getMasterSlotNumber() {
		return masterSlotNumber;
	}
}
