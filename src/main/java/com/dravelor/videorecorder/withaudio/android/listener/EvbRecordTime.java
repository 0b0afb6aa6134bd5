/*
 * Plain holder of one time string, set once in the constructor and sent to observers as an event.
 */
package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Posted by RecorderService each second of a recording, with the elapsed time as "mm:ss".
 */
public class EvbRecordTime {
    public String time;

    public EvbRecordTime(String time) {
        this.time = time;
    }
}
