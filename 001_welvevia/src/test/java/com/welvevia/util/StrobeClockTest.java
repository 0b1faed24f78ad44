/*
 * Checks that the StrobeClock singleton fires STROBE_CHANGED on the Swing thread every period
 * while a listener is added, and that no ticks follow once the listener is removed.
 */
package com.welvevia.util;

import static org.junit.Assert.*;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StrobeClockTest {

    @Test
    public void ticksOnTheSwingThreadWhileItHasListeners() throws Exception {
        final CountDownLatch ticks = new CountDownLatch(3);
        final AtomicInteger count = new AtomicInteger();
        // A one-element array is used because the anonymous listener can only capture final
        // locals. The &= keeps it false once any tick has run off the Swing thread.
        final boolean[] onSwingThread = {true};
        EventListener listener = new EventListener() {
            public void eventGenerated(EventType eventType, Object closure, Object source) {
                // Other event types from the clock are ignored and not counted.
                if (eventType == StrobeClock.STROBE_CHANGED) {
                    onSwingThread[0] &= SwingUtilities.isEventDispatchThread();
                    count.incrementAndGet();
                    ticks.countDown();
                }
            }
        };
        StrobeClock clock = StrobeClock.instance();
        // With a 100 ms period, three ticks should arrive long before the 10 s wait runs out.
        clock.setTimePeriod(100);
        clock.addListener(listener);
        assertTrue(ticks.await(10, TimeUnit.SECONDS));
        assertTrue(onSwingThread[0]);

        clock.removeListener(listener);
        // Once a tick running on the Swing thread is done, none may follow.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // The count is read only after the Swing queue has drained. The 300 ms sleep spans three
        // periods, so a clock still ticking would raise the count.
        int stopped = count.get();
        Thread.sleep(300);
        assertEquals(stopped, count.get());
    }
}
