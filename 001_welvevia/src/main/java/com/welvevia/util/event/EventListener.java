package com.welvevia.util.event;

/**
 * Receives the events fired by an EventNotifier.
 */
public interface EventListener {

    /**
     * @param eventType the kind of event
     * @param closure the data that goes with the event
     * @param source the object that fired it
     */
    public void eventGenerated(EventType eventType, Object closure, Object source);
}
