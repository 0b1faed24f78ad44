/*
 * Fills a slot that holds no real card, using CardID.Empty and the EMPTY signal type.
 */
package com.welvevia.system.audio.common.cards;

/**
 * 
 * Create an empty card for a particular slot.
 */
public class EmptyAudioCard extends AudioCard {

	public EmptyAudioCard() {
		super(CardID.Empty);
	}

	public String getName() {
		return "EMPTY";
	}

	
	
	/**
	 * CardsFactory.getRemoteCard returns this card when asked for SignalType.EMPTY.
	 */
	public SignalType getSignalType() {
		return SignalType.EMPTY;
	}

	public String getInfo() {
		return "[EmptyCard #"+super.getCardNumber()+" in "+super.getRack()+"]";
	}
	
	public String toString() {
		return "EMPTY";
	}
}
