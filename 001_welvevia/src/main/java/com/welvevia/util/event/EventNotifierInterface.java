package com.welvevia.util.event;

/**
 * What an object that notifies listeners offers them.
 */
public interface EventNotifierInterface {

    public void addListener(EventListener listener);

    public void removeListener(EventListener listener);
}
