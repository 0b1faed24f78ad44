package com.welvevia.util.event;

/**
 * Notification limited to the listeners of one event type.
 */
public interface ConstrainedInterface {

    public int getListenerCount(EventType event);

    public void addListener(EventListener listener, EventType event);

    public void removeListener(EventListener listener, EventType event);

    public void fireEventChanged(EventType event, Object closure, Object source);
}
