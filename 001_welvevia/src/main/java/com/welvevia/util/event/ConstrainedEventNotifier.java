package com.welvevia.util.event;

import java.util.HashMap;

public class ConstrainedEventNotifier implements ConstrainedInterface {

    /**
     * Each EventType gets its own EventNotifier, created on the first addListener. The entry stays
     * in the map even after its last listener is removed.
     */
    private HashMap listeners = new HashMap();

    private boolean useSwingEventLoop;

    /**
     * By default, notifications are posted to the Swing event thread rather than run on the
     * caller's thread.
     */
    public ConstrainedEventNotifier() {
        this(true);
    }

    public ConstrainedEventNotifier(boolean useSwingEventLoop) {
        this.useSwingEventLoop = useSwingEventLoop;
    }

    /**
     * <code>getListenerCount</code> returns the number of registered listeners for a specific event
     * @param event an <code>EventType</code> value
     * @return an <code>int</code> value
     */
    public synchronized int getListenerCount(EventType event) {
        int count = 0;
        // An event that was never registered reports 0 rather than failing.
        if (listeners.containsKey(event)) {
            EventNotifier notifier = (EventNotifier) listeners.get(event);
            count = notifier.getListenerCount();
        }
        return count;
    }

    /**
     * <code>addListener</code> register a listener for an event
     * @param listener an <code>EventListener</code> value
     * @param event an <code>EventType</code> value
     */
    public synchronized void addListener(EventListener listener, EventType event) {
        if (listeners.containsKey(event)) {
            EventNotifier notifier = (EventNotifier) listeners.get(event);
            notifier.addListener(listener);
        } else {
            // The new notifier inherits this object's threading choice, so all events behave
            // alike.
            EventNotifier notifier = new EventNotifier(useSwingEventLoop);
            notifier.addListener(listener);
            listeners.put(event, notifier);
        }
     }

    /**
     * <code>removeListener</code> removes a listener for an specific event
     * @param listener an <code>EventListener</code> value
     * @param event an <code>EventType</code> value
     */
    public synchronized void removeListener(EventListener listener, EventType event) {
        if (listeners.containsKey(event)) {
            EventNotifier notifier = (EventNotifier) listeners.get(event);
            notifier.removeListener(listener);
        }
    }

    /**
     * <code>fireEventChanged</code> notify all listeners for an eventType
     * @param event an <code>EventType</code> value
     */
    public synchronized void fireEventChanged(EventType event, Object closure, Object source) {
        // Firing an event that has no notifier does nothing.
        if (listeners.containsKey(event)) {
            EventNotifier notifier = (EventNotifier) listeners.get(event);
            notifier.fireEventChanged(event, closure, source);
        }
    }

}
