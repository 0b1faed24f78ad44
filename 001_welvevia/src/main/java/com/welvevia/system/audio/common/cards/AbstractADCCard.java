package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.AssignableSetupEntity;
import com.welvevia.system.audio.common.LocalPort;
import com.welvevia.system.audio.common.Port;
import com.welvevia.system.audio.common.racks.Rack;

/**
 * Input-only analogue card. Its ports are built once in the constructor and renumbered each time
 * the card is placed in a rack.
 */
public abstract class AbstractADCCard extends AudioCard implements InputCard, AnalogueCard {

	private Port[] inputPorts;

	public AbstractADCCard(CardID cardId,int numInputs) {
		super(cardId);

		// The port count is fixed here for the life of the card. A count of zero gives a card with
		// no ports.
		inputPorts = new Port[numInputs];

		for (int portNum = 0; portNum < inputPorts.length; portNum++) {
			inputPorts[portNum] = new LocalPort(this, portNum);
		}
	}

	/**
	 * Accessor method to return the number of input ports. 1 based as opposed to array of ports.
	 *
	 */
	public int getInputPortCount() {
		return inputPorts.length;
	}

	/**
	 * Accessor method to return the input port at the given index.
	 *
	 */
	public Port getInputPort(int portNum) {
		// Throws ArrayIndexOutOfBoundsException unless 0 <= portNum < getInputPortCount().
		return inputPorts[portNum];
	}

	/**
	 * Accessor method to return the input ports.
	 *
	 */
	public Port[] getInputPorts() {
		// This is the card's own array, not a copy, so changing an element changes the card's
		// port.
		return inputPorts;
	}

	/* (non-Javadoc)
	 * @see com.welvevia.system.audio.common.cards.AudioCard#setRack(com.welvevia.system.audio.common.racks.Rack, int)
	 */
	public void setRack(final Rack r, int slot) {
		// The rack and slot are stored before the first system port number is read below.
		super.setRack(r, slot);

		int firstPortNumber = getSystemFirstInputPortNumber();

		Port thisPort;

		for (int portNum = 0; portNum < inputPorts.length; portNum++) {
			thisPort = inputPorts[portNum];

			// System ids run on from the first number. For example, a first number of 64 with 16
			// ports gives ids 64 to 79.
			thisPort.setID(firstPortNumber + portNum);
			// set the port association: even ports 0, odd ports 1.
			if (portNum % 2 == 0) {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_LEFT);
			} else {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_RIGHT);
			}
			// Placing the card in a rack resets every label to its default, so an earlier user
			// label is lost.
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
		// MIC_LINE is the default here. Line16InputCard overrides it with LINE.
		return SignalType.MIC_LINE;
	}
        

        @Override
        public String toString() {
            return "LIN";
        }

}
