package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.racks.GBITRack;
import com.welvevia.system.audio.common.racks.Rack;

/**
 * A GbitBulk card comes with a GbitRack.
 * 
 */

public class GBITBulkCard extends AbstractCard implements BulkCard {
	/**
	 * Built by CardsFactory for id 7, and chooses the remote card types in the analogue card
	 * methods.
	 */
	public GBITBulkCard () {
		super(CardID.Gbit);
	}

	/**
	 * Assign this card to a rack in a slot number. Count from 0.
	 * 
	 */
	public void setRack(Rack r, int slot) {
		// make sure this card is only assigned to a GBITrack
		if(r instanceof GBITRack) {
			cardNumber = slot;
			rack = r;
		}
	}

	public String getName() {
		return "[GBit Bulk"+getCardId().getPartName()+"]";
	}
	
	public String toString () {
		return "GBit Bulk";
	}

	public String getInfo() {
		return "[GBITBulkCard #"+getCardNumber()+" in "+getRack()+"]";
	}

	 
}
