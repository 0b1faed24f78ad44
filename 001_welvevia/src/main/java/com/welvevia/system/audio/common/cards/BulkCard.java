package com.welvevia.system.audio.common.cards;

/**
 * A bulk card, which links a rack to the racks beyond it.
 */
public interface BulkCard {
}
