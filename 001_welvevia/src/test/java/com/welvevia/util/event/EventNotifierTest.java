/*
 * Checks EventNotifier in two modes. Built with false, it calls listeners inside fireEventChanged
 * with the type, closure and source it was given. Built with no argument, it delivers on the Swing
 * thread, which the second test waits on with an empty invokeAndWait. That test also adds a
 * listener from another thread while a delivery is running, and checks that the delivery still
 * reaches both original listeners.
 */
package com.welvevia.util.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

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
        // With false, delivery happens before fireEventChanged returns, so got is complete on the
        // next line.
        EventNotifier notifier = new EventNotifier(false);
        notifier.addListener(listener);
        notifier.fireEventChanged(type, "closure", this);
        assertEquals(3, got.size());
        assertSame(type, got.get(0));
        assertEquals("closure", got.get(1));
        assertSame(this, got.get(2));
        // A DefaultEventType equals only itself, not another new instance.
        assertFalse(type.equals(new DefaultEventType()));

        notifier.removeListener(listener);
        notifier.fireEventChanged(type, "again", this);
        assertEquals(3, got.size());
        assertEquals(0, notifier.getListenerCount());
    }

    @Test
    public void postedEventReachesEachListenerWhileAnotherThreadAddsOne() throws Exception {
        final List got = new ArrayList();
        // With no argument, delivery is posted to the Swing thread, so the checks below wait on
        // that thread first.
        final EventNotifier notifier = new EventNotifier();
        notifier.addListener(new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                // Another thread adds a listener, and is waited for, between the two calls.
                Thread adder = new Thread() {
                    public void run() {
                        notifier.addListener(new EventListener() {
                            public void eventGenerated(EventType eventType, Object closure, Object source) {
                            }
                        });
                    }
                };
                adder.start();
                try {
                    adder.join();
                } catch (InterruptedException e) {
                }
                got.add("first");
            }
        });
        notifier.addListener(new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                got.add("second");
            }
        });
        // The one-argument overload fires with only a type.
        notifier.fireEventChanged(new DefaultEventType());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // The added third listener records nothing, so got holds just the two entries from the
        // original listeners, while the count of 3 shows the third was registered.
        assertEquals(2, got.size());
        assertEquals(3, notifier.getListenerCount());
    }
}
