package com.dravelor.videorecorder.withaudio.android.listener;

/**
 * Asks FloatingControlService to hide its floating bubble.
 */
public class HideService {
}
