/*
 * Static helpers that map a stored setting value to its display entry in paired arrays, and that
 * read a thumbnail frame from a video file.
 */
package com.dravelor.videorecorder.withaudio.android.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

public class Utils {
    /**
     * Set to 1 when a recording is opened from the list or the result screen.
     */
    public static int tabpass;

    /**
     * Position of value in values, or -1 when it is not there.
     */
    public static int getPosition(String[] values, String value) {
        // Matching uses equals, so values {"1","2","3"} with "2" give 1.
        return Arrays.asList(values).indexOf(value);
    }

    /**
     * The entry at the value's position in values, or null when the value is not there.
     */
    public static String getValue(String[] entries, String[] values, String value) {
        int position = getPosition(values, value);
        // entries must run parallel to values and be at least as long. With entries {"Mic","Call"}
        // and values {"1","2"}, the value "2" gives "Call".
        return position < 0 ? null : entries[position];
    }

    /**
     * A frame of the video, or null when none can be read.
     */
    public static Bitmap getBitmapVideo(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Runtime failures, such as a missing or unreadable file, give null instead of an
            // exception.
            retriever.setDataSource(context, Uri.fromFile(file));
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // The retriever is released on every path, and errors from release itself are
                // ignored so they cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
