package com.welvevia.progutility.model;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

/**
 * This is here to receive the event message saying that we have recieved a response from
 * the core
 */
class ModelEventListener implements EventListener {
    private final ProgUtilityModel model;

    /**
     * default only constructor class
     * 
     * @param model the model whose lock is notified
     */
    ModelEventListener(ProgUtilityModel model) {
        super();
        this.model = model;
    }

    /**
     * Method called when we recieve an event to show that the core has responded
     * The method just notify's the thread so it knows to carry straight on
     * 
     * @see com.welvevia.util.event.EventListener#eventGenerated(com.welvevia.util.event.EventType, java.lang.Object, java.lang.Object)
     */
    public void eventGenerated(
            EventType event,
            Object closure,
            Object source) {

        // The closure must be a String. Any message containing ">" counts as a core response.
        // notify wakes only one thread waiting on model.lock, and a notify sent when no thread is
        // waiting is lost.
        String msg = (String) closure;
        if (msg.indexOf(">") != -1) {
            synchronized(model.lock) {
              model.lock.notify();
            }
        } else {
            ProgUtilityModel.logger.debug("unrecognised message received: " + msg);
        }


    }
}
