/*
 * Process-wide publish and subscribe list. getInstance creates the single instance lazily,
 * observers register and remove themselves, and notifyObservers hands each event to every
 * observer, which checks its type itself.
 */
package com.dravelor.videorecorder.withaudio.android.listener;

import java.util.ArrayList;

/**
 * One event bus for the screens and services: each posted event goes to every registered
 * observer, in the order they registered.
 */
public class ObserverUtils {
    private static ObserverUtils instance;
    private final ArrayList<ObserverInterface> observers = new ArrayList<>();

    public static synchronized ObserverUtils getInstance() {
        if (instance == null) {
            instance = new ObserverUtils();
        }
        return instance;
    }

    public void registerObserver(ObserverInterface observer) {
        // Duplicates are ignored, so registering twice does not double each notification, and one
        // remove call takes the observer out.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ObserverInterface observer) {
        observers.remove(observer);
    }

    /**
     * Walks a copy, so an observer may register or remove itself while it is notified.
     */
    public void notifyObservers(Object event) {
        for (ObserverInterface observer : new ArrayList<>(observers)) {
            observer.notifyAction(event);
        }
    }
}
