package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.alpha.AlphaGbitRack;
import com.welvevia.system.audio.sigma.SigmaGbitRack;

public class GbitRackFactory {

	/**
	 * Desk types 1 and 2 give a Sigma rack and 0 gives an Alpha rack. Any other value returns
	 * null.
	 */
	public static GBITRack getGBITRack(int deskType, int rackNum, int numCards) {
		GBITRack virtualRack = null;
		
		if (deskType == 1 || deskType == 2) { // sigma
			virtualRack = new SigmaGbitRack(rackNum, numCards);
		} else if (deskType == 0) {			  // alpha
			virtualRack = new AlphaGbitRack(rackNum, numCards);
		}
		
		return virtualRack;
	}
}
