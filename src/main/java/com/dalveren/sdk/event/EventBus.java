/*
 * Routes events by a string atom to listeners held only through WeakReferences, so registration
 * alone does not keep a listener reachable. register and unregister edit the per-atom lists in the
 * shared map; post reads an atom's list and submits one task per live listener to the executor
 * given at construction, where onEvent runs.
 */
package com.dalveren.sdk.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class EventBus {

    private ExecutorService executor;

    /**
     * Maps each atom to its listener list; an atom's entry is removed once unregister empties its
     * list.
     */
    private Map<String, List<WeakReference<EventListener>>> listeners;

    public EventBus(ExecutorService executor) {
        this.executor = executor;
        listeners = new HashMap<>();
    }

    private int indexOfListener(List<WeakReference<EventListener>> listenerList, EventListener listener) {
        int index = 0;
        for (WeakReference<EventListener> l : listenerList) {
            // Matched with equals against the referent; a cleared reference yields null, which
            // never matches. The listener argument must be non-null because equals is called on
            // it.
            if (listener.equals(l.get())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public void post(String atom, final Event event) {
        List<WeakReference<EventListener>> listenerList = listeners.get(atom);
        if (listenerList != null) {
            for (WeakReference<EventListener> listenerRef : listenerList) {
                // Cleared references are skipped here but stay in the list.
                final EventListener listener = listenerRef.get();
                if (listener != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onEvent(event);
                            } catch (Exception e) {
                                // exceptions thrown by the listener are ignored
                            }
                        }
                    });
                }
            }
        }
    }

    public void register(String atom, EventListener listener) {
        List<WeakReference<EventListener>> listenerList = listeners.get(atom);
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }

        // Registering the same listener twice under one atom keeps a single entry.
        if (indexOfListener(listenerList, listener) == -1) {
            listenerList.add(new WeakReference<>(listener));
        }

        // Put back each time because a new list may have just been created above.
        listeners.put(atom, listenerList);
    }

    public void unregister(String atom, EventListener listener) {
        List<WeakReference<EventListener>> listenerList = listeners.get(atom);
        if (listenerList != null) {
            int index = indexOfListener(listenerList, listener);
            if (index > -1) {
                listenerList.remove(index);
            }

            if (listenerList.size() == 0) {
                listeners.remove(atom);
            }
        }
    }
}
