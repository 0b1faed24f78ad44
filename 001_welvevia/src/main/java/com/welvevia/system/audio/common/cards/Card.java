package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.Rack;

/**
 * Any card that can be plugged into a slot of a rack.
 */
public interface Card {

	/**
	 * Assign this card to a rack in a slot number. Count from 0.
	 */
	void setRack(Rack r, int slot);

	/**
	 * Remove the card from its rack.
	 */
	void removeFromRack();
}
