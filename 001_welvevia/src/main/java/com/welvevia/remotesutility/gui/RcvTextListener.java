/*
 * Appends each received-text event's closure to the view's output area; the closure must be a
 * String or the cast throws.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

class RcvTextListener implements EventListener {
    private final RemotesView view;

    RcvTextListener(RemotesView view) {
        this.view = view;
    }

    public void eventGenerated(EventType event, Object closure, Object source) {
        view.rcvTA.append((String)closure);

    }
}
