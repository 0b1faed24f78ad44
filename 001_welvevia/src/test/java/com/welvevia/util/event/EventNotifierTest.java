package com.welvevia.util.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventNotifierTest {

    @Test
    public void listenerGetsTypeClosureAndSourceUntilRemoved() {
        final List got = new ArrayList();
        EventListener listener = new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                got.add(eventType);
                got.add(closure);
                got.add(source);
            }
        };
        EventType type = new DefaultEventType();
        EventNotifier notifier = new EventNotifier(false);
        notifier.addListener(listener);
        notifier.fireEventChanged(type, "closure", this);
        assertEquals(3, got.size());
        assertSame(type, got.get(0));
        assertEquals("closure", got.get(1));
        assertSame(this, got.get(2));
        assertFalse(type.equals(new DefaultEventType()));

        notifier.removeListener(listener);
        notifier.fireEventChanged(type, "again", this);
        assertEquals(3, got.size());
        assertEquals(0, notifier.getListenerCount());
    }
}
