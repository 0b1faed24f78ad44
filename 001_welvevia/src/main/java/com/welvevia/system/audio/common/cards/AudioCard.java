package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.AudioRack;

/**
 * A card that carries audio: it has a signal type and its ports are numbered by the audio rack it
 * sits in.
 */
public abstract class AudioCard extends AbstractCard {

	public AudioCard(CardID cardId) {
		super(cardId);
	}

	/**
	 * @return the kind of signal on the ports of this card.
	 */
	public abstract SignalType getSignalType();

	/**
	 * The system number of this card's first input port, as its rack gives it.
	 */
	int getSystemFirstInputPortNumber() {
		return ((AudioRack) getRack()).getSystemFirstInputPortNumber(this);
	}

	/**
	 * The system number of this card's first output port, as its rack gives it.
	 */
	int getSystemFirstOutputPortNumber() {
		return ((AudioRack) getRack()).getSystemFirstOutputPortNumber(this);
	}
}
