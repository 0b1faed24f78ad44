package com.welvevia.util.event;

/**
 * Marks an event kind. Kinds are told apart by identity.
 */
public interface EventType {
}
