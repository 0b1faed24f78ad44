package com.welvevia.system.audio.common.cards;

/**
 * A card with analogue ports.
 */
public interface AnalogueCard {
}
