/*
 * Passes MODE_CHANGED events from the model to the owning panel's modeChanged, casting the payload
 * to TechMode; any other event type is ignored.
 */
package com.welvevia.util.usermode;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

class TechModeFunctionsModeListener implements EventListener {
    private final TechModeFunctions owner;

    TechModeFunctionsModeListener(TechModeFunctions owner) {
        this.owner = owner;
    }

    public void eventGenerated(EventType em, Object closureObject, Object parent) {
        if (em == TechModeModel.MODE_CHANGED) {
            owner.modeChanged((TechMode) closureObject);
        }
    }
}
