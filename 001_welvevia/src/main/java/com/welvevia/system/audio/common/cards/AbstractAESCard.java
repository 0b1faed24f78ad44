package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.AssignableSetupEntity;
import com.welvevia.system.audio.common.LocalPort;
import com.welvevia.system.audio.common.Port;
import com.welvevia.system.audio.common.racks.Rack;

/**
 * 
 * This AES card object has both input and output ports on it which makes it a 
 * bit different from the others.
 * 
 */
public abstract class AbstractAESCard extends AudioCard implements InputCard, OutputCard, DigitalCard {

	private Port[] inputPorts;
	private Port[] outputPorts;

	/**
	 * Input and output ports both count locally from 0, so the same local index appears in both
	 * arrays.
	 */
	public AbstractAESCard(CardID cardId, int numInputs, int numOutputs) {
		super(cardId);

		inputPorts = new Port[numInputs];
		outputPorts = new Port[numOutputs];

		for (int portNum = 0; portNum < inputPorts.length; portNum++) {
			inputPorts[portNum] = new LocalPort(this, portNum);
		}
		for (int portNum = 0; portNum < outputPorts.length; portNum++) {
			outputPorts[portNum] = new LocalPort(this, portNum);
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
		// This returns the card's own array, so changes to an element reach the card.
		return inputPorts;
	}

	public int getOutputPortCount() {
		return outputPorts.length;
	}

	/**
	 * Accessor method to return the output port at the given index.
	 * 
	 */
	public Port getOutputPort(int portNum) {
		// Throws ArrayIndexOutOfBoundsException unless 0 <= portNum < getOutputPortCount(). A card
		// with zero outputs throws for every index.
		return outputPorts[portNum];
	}

	public Port[] getOutputPorts() {
		return outputPorts;
	}

	/* (non-Javadoc)
	 * @see com.welvevia.system.audio.common.cards.AudioCard#setRack(com.welvevia.system.audio.common.racks.Rack, int)
	 */
	public void setRack(final Rack r, int slot) {
		// The rack and slot are stored first, and both first system port numbers below are read
		// after that.
		super.setRack(r, slot);

		int firstInputPortNumber = getSystemFirstInputPortNumber();

		Port thisPort;


		for (int portNum = 0; portNum < inputPorts.length; portNum++) {
			thisPort = inputPorts[portNum];

			// Input ids are contiguous from the first input number. For example, a first number of
			// 32 with 16 inputs gives ids 32 to 47.
			thisPort.setID(firstInputPortNumber + portNum); 
			// set the port association: even ports 0, odd ports 1.
			if (portNum % 2 == 0) {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_LEFT);
			} else {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_RIGHT);
			}
			thisPort.setUserLabel(thisPort.getDefaultLabel());
		}

		// Outputs take their own first number, so input and output ids are numbered independently.
		// With zero outputs the loop below does nothing.
		int firstOutputPortNumber = getSystemFirstOutputPortNumber();

		for (int portNum = 0; portNum < outputPorts.length; portNum++) {
			thisPort = outputPorts[portNum];

			thisPort.setID(firstOutputPortNumber + portNum); 
			// set the port association: even ports 0, odd ports 1.
			if (portNum % 2 == 0) {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_LEFT);
			} else {
				thisPort.setAssociation(AssignableSetupEntity.PAIR_RIGHT);
			}
			// Labels return to their defaults each time the card is placed in a rack.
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
		return SignalType.DIGITAL;
	}
        
        @Override
        public String toString() {
            return "AES";
        }
}
