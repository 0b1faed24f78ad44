/*
 * Picks the GBITRack subclass for a desk type. Sigma and Zeta desks get SigmaGbitRack and Alpha
 * desks get AlphaGbitRack. Any other type returns null, so callers must check the result.
 */
package com.welvevia.system.audio.common.racks;

import com.welvevia.system.audio.alpha.AlphaGbitRack;
import com.welvevia.system.audio.sigma.SigmaGbitRack;
import com.welvevia.system.kind.DeskType;

public class GbitRackFactory {

	public static GBITRack getGBITRack(int deskType, int rackNum, int numCards) {
		GBITRack virtualRack = null;
		
		if (deskType == DeskType.SIGMA_DESK_TYPE || deskType == DeskType.ZETA_DESK_TYPE) { // sigma
			virtualRack = new SigmaGbitRack(rackNum, numCards);
		} else if (deskType == DeskType.ALPHA_DESK_TYPE) {			  // alpha
			virtualRack = new AlphaGbitRack(rackNum, numCards);
		}
		
		return virtualRack;
	}
}
