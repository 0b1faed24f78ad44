/*
 * Checks that ConstrainedEventNotifier delivers an event only to listeners added for that same
 * event type, and that it keeps a listener count for each type.
 */
package com.welvevia.util.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConstrainedEventNotifierTest {

    @Test
    public void listenersHearOnlyTheTypeTheyRegisteredFor() {
        final List got = new ArrayList();
        EventListener listener = new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                got.add(closure);
            }
        };
        // Each DefaultEventType instance is a type of its own, so wanted and other never match.
        EventType wanted = new DefaultEventType();
        EventType other = new DefaultEventType();
        // With false, listeners run inside fireEventChanged, so got can be checked straight after
        // each call.
        ConstrainedEventNotifier notifier = new ConstrainedEventNotifier(false);
        notifier.addListener(listener, wanted);
        notifier.fireEventChanged(other, "other", this);
        notifier.fireEventChanged(wanted, "wanted", this);
        assertEquals(1, got.size());
        assertEquals("wanted", got.get(0));
        assertEquals(1, notifier.getListenerCount(wanted));
        assertEquals(0, notifier.getListenerCount(other));

        // After removal the count for wanted drops to 0, and a later event on that type reaches
        // nobody.
        notifier.removeListener(listener, wanted);
        notifier.fireEventChanged(wanted, "again", this);
        assertEquals(1, got.size());
        assertEquals(0, notifier.getListenerCount(wanted));
    }
}
