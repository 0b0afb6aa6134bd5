package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Posted when FloatingControlService is stopped.
 */
public class EvbStopService {
}
