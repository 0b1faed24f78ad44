package com.welvevia.system.audio.common.cards;

import com.welvevia.system.audio.common.Port;

/**
 * A card with output ports.
 */
public interface OutputCard {

	Port[] getOutputPorts();

	int getOutputPortCount();
}
