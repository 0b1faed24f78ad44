/*
 * Base for analogue output cards: it builds one LocalPort per output, and on placement in a rack
 * it renumbers the ports into the system-wide output range and pairs them left and right. The
 * signal type is line.
 */
package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.AssignableSetupEntity;
import com.welvevia.system.audio.common.LocalPort;
import com.welvevia.system.audio.common.Port;
import com.welvevia.system.audio.common.racks.Rack;

 public abstract class AbstractDACCard extends AudioCard implements OutputCard, AnalogueCard{
	private Port[] outputPorts;

	public AbstractDACCard(CardID cardId,int numOutputs) {
		super(cardId);

		// The size is fixed here; a count of zero gives a card with no ports, and getOutputPort
		// then fails for any index.
		outputPorts = new Port[numOutputs];

		for (int portNum = 0; portNum < outputPorts.length; portNum++) {
			// Each port starts with its card-local index; setRack later replaces it with a
			// system-wide ID.
			outputPorts[portNum] = new LocalPort(this, portNum);
		}
	}
	
	public int getOutputPortCount() {
		return outputPorts.length;
	}

	/**
	 * Accessor method to return the output port at the given index. 
	 * 
	 */
	public Port getOutputPort(int portNum) {
		return outputPorts[portNum];
	}

	public Port[] getOutputPorts() {
		// Returns the card's own array, not a copy, so changes a caller makes to it are seen by
		// the card.
		return outputPorts;
	}

	/* (non-Javadoc)
	 * @see com.welvevia.system.audio.common.cards.AudioCard#setRack(com.welvevia.system.audio.common.racks.Rack, int)
	 */
	public void setRack(final Rack r, int slot) {
		super.setRack(r, slot);

		// Read only after super.setRack has run with the new rack and slot.
		int firstPortNumber = getSystemFirstOutputPortNumber();

		Port thisPort;

		for (int portNum = 0; portNum < outputPorts.length; portNum++) {
			thisPort = outputPorts[portNum];

			// For example, a first number of 64 on a 32-port card gives the IDs 64 to 95.
			thisPort.setID(firstPortNumber + portNum); 
			// set the port association: even ports 0, odd ports 1.
			if (portNum % 2 == 0) {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_LEFT);
			} else {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_RIGHT);
			}
			// Each placement in a rack overwrites any user label with the port's default label.
			thisPort.setUserLabel(thisPort.getDefaultLabel());
		}
	}

	/* (non-Javadoc)
	 * @see com.welvevia.system.audio.common.cards.AudioCard#removeFromRack()
	 */
	public void removeFromRack() {
		super.removeFromRack();
	}

	/* (non-Javadoc)
	 * @see com.welvevia.system.audio.common.cards.AudioCard#getSignalType()
	 */
	@Override
	public SignalType getSignalType() {
		return SignalType.LINE;
	}
        
        @Override
        public String toString() {
            return "LIN";
        }
}
