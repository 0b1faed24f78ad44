package com.welvevia.util.event;

import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * <code>EventNotifier</code> provides a way for an object to notify 
 * all its registered listeners when an event occurs.  It switches between
 * a state for no listeners and a state for one or more listeners.
 */
public class EventNotifier implements EventNotifierInterface {
    /**
     * When true, listeners run later on the Swing event dispatch thread. When false, they run on
     * the firing thread before fireEventChanged returns.
     */
    private final boolean useSwingEventLoop;
    
    public EventNotifier() {
        this(true);
    }

    public EventNotifier(boolean useSwingEventLoop) {
        this.useSwingEventLoop = useSwingEventLoop;
    }

    /**
     * <code>getListenerCount</code> returns the number of listeners.  
     * The return value depends on the state of EventNotifier.
     *			NoNotifiers - 0
     *			MultipleNotifier - the size of the list.
     *
     * @return an <code>int</code> value
     */
    public synchronized int getListenerCount() {
        return notifier.getListenerCount();
    }

    /**
     * <code>addListener</code> add the specified listener to the 
     * list of listeners.
     *
     * @param task an <code>EventListener</code> value
     */
    public synchronized void addListener(EventListener task) {
        notifier.addListener(task);
    }

    /**
     * <code>removeListener</code> remove the specified listener from the
     * list of listeners.
     *  
     * @param task an <code>EventListener</code> value
     */
    public synchronized void removeListener(EventListener task) {
        notifier.removeListener(task);
    }

    public void fireEventChanged(EventType eventType) {
        fireEventChanged(eventType, null,null);
    }
    
    /**
     * <code>fireEventChanged</code> notifies all listeners of the event
     *
     * @param eventType an <code>EventType</code> value
     */
    public synchronized void fireEventChanged(EventType eventType, Object closure, Object source) {
        notifier.fireEventChanged(eventType, closure, source);
    }

    /**
     * <code>BaseNotifier</code> interface to ensure that each of the state of the 
     * EventNotifier have the necessary methods.
     */
    private abstract class BaseNotifier {
        public abstract void fireEventChanged(EventType eventType, Object closure, Object source);
        public abstract void addListener(EventListener task);
        public abstract void removeListener(EventListener task);
        public abstract int getListenerCount();
    }

    /**
     * State with no listeners. Firing and removing do nothing, and the first add swaps in a
     * MultipleNotifier.
     */
    private class NoNotifiers extends BaseNotifier {

        public int getListenerCount(){return 0;}

        public void fireEventChanged(EventType eventType, Object closure,Object constraint){}
        public void addListener(EventListener task) {
            // The state is switched before the add, so the listener lands in the new list rather
            // than in this stateless one.
            notifier = new MultipleNotifier();
            notifier.addListener(task);
        }
        public void removeListener(EventListener task){}
    }

    /**
     * Listeners are kept in the order they were added. The same listener added twice is called
     * twice, and each remove drops only its first occurrence.
     */
    private final class MultipleNotifier extends BaseNotifier {

        LinkedList listeners = new LinkedList();

        public int getListenerCount() {
            return listeners.size();
        }

        public void fireEventChanged(final EventType eventType, final Object closure, 
                                     final Object source)  {
            if (useSwingEventLoop){
                // The posted task reads the list when it runs, not when the event fired. Listeners
                // added or removed in between therefore decide who is called, and an emptied list
                // means nobody is. It calls a copy taken under the notifier's lock, since other
                // threads may add or remove listeners while it runs.
                SwingUtilities.invokeLater(new Runnable(){
                        public void run(){
                            LinkedList current;
                            synchronized (EventNotifier.this) {
                                current = new LinkedList(listeners);
                            }
                            if (current.size() == 1){
                                EventListener task = (EventListener)current.getFirst();
                                task.eventGenerated(eventType, closure, source);
                            }
                            else if (current.size() == 0)
                                return;
                            else {
                                for (Iterator iter = current.iterator(); iter.hasNext(); ) {
                                    EventListener task = (EventListener)iter.next();
                                    task.eventGenerated(eventType, closure, source);
                                }
                            }
                        }
                    });
            }
            else {
                // Listeners are called while this list is being iterated, so they must not add or
                // remove listeners on this notifier from inside eventGenerated.
                for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                    EventListener task = (EventListener)iter.next();
                    task.eventGenerated(eventType, closure, source);
                }
            }
        }
        
        public void addListener(EventListener task) {
            listeners.add(task);
        }

        public void removeListener(EventListener task) {
            listeners.remove(task);
            // Removing the last listener returns to the no-listener state.
            if (listeners.size() == 0){
                notifier = new NoNotifiers();
                listeners.clear();
            }
        }
        
    }

    /**
     * Every notifier starts in the no-listener state.
     */
    private BaseNotifier notifier = new NoNotifiers();
}
