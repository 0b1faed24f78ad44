/*
 * Lazily created singleton that fires STROBE_CHANGED to its listeners from a Timer thread every
 * strobeRate milliseconds. The timer starts when a listener is added while the clock is stopped.
 * It is cancelled when removing a listener leaves none.
 */
package com.welvevia.util;

import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;

import java.util.Timer;
import java.util.TimerTask;

public class StrobeClock extends EventNotifier{
    public static final EventType STROBE_CHANGED = new DefaultEventType();
    private Timer timer;
    private boolean started;
    private long strobeRate;
    private static StrobeClock instance;

    private StrobeClock(){
        timer = new Timer();
        started = false;
        // The default is 250 ms between events.
        strobeRate = 250;
    }

    public static StrobeClock instance(){
        if (instance == null){
            instance = new StrobeClock();
        }
        return instance;
    }

    /**
     * Runs on the Timer thread, so listeners are called off the thread that registered them.
     */
    private void clockEvent(){
        fireEventChanged(STROBE_CHANGED);
    }

    /**
     * Halves the period, so each period holds two events. For example, 1000 gives an event every
     * 500 ms. A period under 2 gives 0, which makes the next schedule throw
     * IllegalArgumentException.
     */
    public void setTimePeriod(long timeInMilliseconds){
        strobeRate = timeInMilliseconds/2;
    }

    private void startStrobe(){
        // A fresh Timer each start, since a cancelled Timer cannot schedule again; the rate is
        // fixed until the next start. The one it replaces is cancelled, so its thread ends.
        timer.cancel();
        timer = new Timer();
        // The delay is 0, so the first event fires as soon as the clock starts.
        timer.schedule(new StrobeTimerTask(this), 0, strobeRate);
        started = true;
    }

    public synchronized void addListener(EventListener l){
        if (!started){
            startStrobe();
        }
        super.addListener(l);
    }

    public synchronized void removeListener(EventListener l){
        super.removeListener(l);
        // Also stops the clock when the removed listener was never registered but the count is
        // zero.
        if (getListenerCount() == 0){
            stopStrobe();
        }
    }

    private void stopStrobe(){
        started = false;
        timer.cancel();
    }

    private static class StrobeTimerTask extends TimerTask {
        private final StrobeClock owner;

        private StrobeTimerTask(StrobeClock owner){
            this.owner = owner;
        }

        public void run(){
            owner.clockEvent();
        }
    }
}
