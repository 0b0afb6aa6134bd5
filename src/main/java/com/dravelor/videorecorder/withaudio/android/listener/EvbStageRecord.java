/*
 * Holds one flag and travels through ObserverUtils; FloatingControlService and RecorderService
 * both post and read it.
 */
package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Asks for (isStart true) or tells of the start or the stop of a recording.
 */
public class EvbStageRecord {
    public boolean isStart;

    public EvbStageRecord(boolean isStart) {
        this.isStart = isStart;
    }
}
