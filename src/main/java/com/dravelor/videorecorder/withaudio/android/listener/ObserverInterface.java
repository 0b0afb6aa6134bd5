/*
 * Single-method interface through which ObserverUtils delivers any event object.
 */
package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Receives every event posted through ObserverUtils while registered.
 */
public interface ObserverInterface {
    void notifyAction(Object obj);
}
