package com.welvevia.system.audio.common.racks;

/**
 * A rack holding DSP cards.
 */
public interface DSPRack extends Rack {
}
