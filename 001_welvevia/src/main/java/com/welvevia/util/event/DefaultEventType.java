package com.welvevia.util.event;

/**
 * An event kind that keeps Object identity, so each constant is a distinct key.
 */
public class DefaultEventType implements EventType {

    public DefaultEventType() {
    }
}
