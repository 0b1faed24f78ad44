package com.welvevia.progutility.gui;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

/**
 * Listener that appends messages received by the model
 * to the receive text area
 */
class ReceiveListener implements EventListener {
    private final DspIORackView owner;

    ReceiveListener(DspIORackView owner) {
        this.owner = owner;
    }

    public void eventGenerated(EventType eventType, final Object closure, Object source) {
        // The payload is cast to String, so the model must deliver received text as strings.
        owner.rcvTA.append((String)closure);
    }
}
