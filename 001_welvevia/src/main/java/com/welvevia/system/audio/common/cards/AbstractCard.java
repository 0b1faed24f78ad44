package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.Rack;

/**
 * 
 * This abstract class is implemented by any physical card which is plugged into the racks 
 *
 */
public abstract class AbstractCard implements Card {
	/**
	 * -1 means the card is in no rack. setRack sets it and removeFromRack restores it.
	 */
	protected int cardNumber = -1;
	protected Rack rack = null;
	private CardID cardId;
	/** 
	 * The half of a slot this card sits in, if any.
	 */
	private String cardSlotHalf = "";

	/**
	 * @return Returns the id of the card. 
	 */
	public CardID getCardId() {
		return cardId;
	}

	/**
	 * @param cardId
	 *            The id of the card.
	 */
	public AbstractCard(CardID cardId) {
		this.cardId = cardId;
	}

	/**
	 * Accessor to return the rack this card lives in.
	 * 
	 */
	public Rack getRack() {
		return rack;
	}

	/**
	 * Accessor method to get the card number. 0 Based counting.
	 * 
	 */
	public int getCardNumber() {
		return cardNumber;
	}

	public String getCardSlotHalf() {
		return cardSlotHalf;
	}

	/**
	 * Assign this card to a rack in a slot number. Count from 0.
	 * 
	 */
	public void setRack(Rack r, int slot) {
		// The slot counts from 0. The slot number is kept even if r is null.
		cardNumber = slot;
		rack = r;
	}

	public void setCardSlotHalf(final String half) {
		cardSlotHalf = half;
	}

	/**
	 * Remove the card from the rack, resets the card number to -1 
	 * 
	 */
	public void removeFromRack() {
		// Clears both fields together, so rack is null exactly when cardNumber is -1.
		rack = null;
		cardNumber = -1;
	}

	public abstract String getInfo();

	public abstract String toString();
	public abstract String getName();
}
