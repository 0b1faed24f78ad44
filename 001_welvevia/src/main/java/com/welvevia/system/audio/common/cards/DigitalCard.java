package com.welvevia.system.audio.common.cards;

/**
 * A card with digital ports.
 */
public interface DigitalCard {
}
