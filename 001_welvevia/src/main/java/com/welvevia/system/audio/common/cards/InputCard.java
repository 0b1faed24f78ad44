package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.Port;

/**
 * A card with input ports.
 */
public interface InputCard {

	Port[] getInputPorts();

	int getInputPortCount();
}
