/*
 * Reacts to model events. A finished transfer re-enables the send buttons and starts the next
 * queued send-all step, and a file message updates the view's file text.
 */
package com.welvevia.progutility.gui;

import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

class ModelListener implements EventListener {
    private final DspIORackView owner;

    ModelListener(DspIORackView owner) {
        this.owner = owner;
    }

    public void eventGenerated(EventType eventType, final Object closure, Object source) {
        if (eventType == ProgUtilityModel.FINISHED) {
            owner.enableButtons(true);
            // Does nothing once the send-all queue is empty.
            owner.sendNext();
        } else if (eventType == ProgUtilityModel.FILE_MSG) {
                owner.setFileMsg((String) closure);
        }
    }
}
