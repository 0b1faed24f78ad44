package com.welvevia.system.audio.common;

import com.welvevia.system.audio.common.cards.AudioCard;

public class RemotePort extends Port {

	public RemotePort(int id, AudioCard card) {
		super(id, card);
	}

	/**
	 * Method to determine whether this remote port has a user
	 * defined label (or just the default label).
	 *
	 * @return true if the port is user-labeled, otherwise false.
	 */
	public boolean isUserDefinedLabel() {
		// a default label ends with a slot letter A .. N
		// followed by a port digit 1 .. 8
		boolean isDefaultLabel = false;
		int labelLength = getUserLabel().length();
		// Labels of 2 characters or fewer never count as default, e.g. "A1" is treated as
		// user-defined.
		if (labelLength > 2 ) {
			char slotChar = getUserLabel().charAt(labelLength - 2);
			if (slotChar >= 'A' && slotChar <= 'N') {
				String portStr = getUserLabel().substring(labelLength - 1);
				try {
					// "Mic B3" counts as default; "Mic B9", "Mic Z1" and "Mic Bx" all count as
					// user-defined.
					int portIndex = Integer.parseInt(portStr);
					isDefaultLabel = portIndex >= 1 && portIndex <= 8;
				} catch (Exception ex) {
					isDefaultLabel = false;
				}
			}
		}
		return ! isDefaultLabel;
	}

}
