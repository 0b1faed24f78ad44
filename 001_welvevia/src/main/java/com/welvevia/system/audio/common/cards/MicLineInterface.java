package com.welvevia.system.audio.common.cards;

/**
 * A card whose inputs take microphone or line level.
 */
public interface MicLineInterface {
}
