/*
 * Re-enables the view's upload buttons when the model reports FINISHED or ERROR_MSG, undoing the
 * disable done when a send starts; every other event type is ignored.
 */
package com.welvevia.remotesutility.gui;

import com.welvevia.progutility.model.ProgUtilityModel;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

class ModelEventListener implements EventListener {
    private final RemotesView view;

    ModelEventListener(RemotesView view) {
        this.view = view;
    }

    public void eventGenerated(EventType event, Object closure, Object source) {
        if (event == ProgUtilityModel.FINISHED) {
            view.enableButtons(true);
        }
        else {
            if (event == ProgUtilityModel.ERROR_MSG) {
                view.enableButtons(true);
            }
        }
    }
}
