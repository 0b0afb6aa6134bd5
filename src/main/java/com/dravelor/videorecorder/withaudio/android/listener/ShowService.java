package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Asks FloatingControlService to show its floating bubble.
 */
public class ShowService {
}
