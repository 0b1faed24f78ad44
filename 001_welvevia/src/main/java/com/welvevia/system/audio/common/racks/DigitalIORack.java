package com.welvevia.system.audio.common.racks;

/**
 * The desk's digital I/O rack, the root of the rack structure.
 */
public interface DigitalIORack extends AudioRack {
}
