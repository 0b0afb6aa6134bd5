/*
 * Covers what happens to saved recordings: the list screen, the preview player, and the result
 * screen with play, share, delete and open. Files are made directly in RecorderService's
 * recordings folder with chosen sizes and modification times. That lets ordering and size text be
 * checked without recording anything. Rows of the RecyclerView are reached by forcing a layout
 * first, and started activities are read from Host's queue.
 */
package com.dravelor.videorecorder.withaudio.android;

import static com.dravelor.videorecorder.withaudio.android.Host.app;
import static com.dravelor.videorecorder.withaudio.android.Host.classOf;
import static com.dravelor.videorecorder.withaudio.android.Host.idle;
import static com.dravelor.videorecorder.withaudio.android.Host.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravelor.videorecorder.withaudio.android.VideoSS.DialogResultActivity;
import com.dravelor.videorecorder.withaudio.android.activity.PreviewActivity;
import com.dravelor.videorecorder.withaudio.android.activity.RecordeVideoCallActivity;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The recordings: the list, the preview and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    private final Host host = new Host();

    /**
     * Makes a file of exactly bytes length without writing content, since setLength extends it;
     * the modification time decides list order.
     */
    private static File recording(String name, long bytes, long modified) throws IOException {
        File file = new File(RecorderService.getRecordingsFolder(app()), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        file.setLastModified(modified);
        return file;
    }

    private static Activity result(File file) {
        // Opens the result screen for a file through the "path" extra, the same extra
        // RecordingTest reads from the app's own intent.
        return Robolectric.buildActivity(DialogResultActivity.class,
                new Intent(app(), DialogResultActivity.class).putExtra("path", file.getPath())).setup().get();
    }

    private static View row(RecyclerView list, int position, int id) {
        // A RecyclerView binds no rows until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null; 1080x1920 leaves room for the rows used
        // here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listShowsRecordingsNewestFirstAndReloadsOnUpdate() throws IOException {
        Activity screen = Robolectric.setupActivity(RecordeVideoCallActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_record_video);
        // The empty-state view shows while the folder holds no recordings.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_record_video).getVisibility());

        recording("old.mp4", 1024, 1_000_000L);
        // notes.txt has the latest time but is not listed, so only .mp4 files are kept and the
        // count becomes 2.
        recording("notes.txt", 10, 3_000_000L);
        // 3 * 1048576 + 5 = 3145733 bytes shows as "3MB", in whole megabytes; the duration 3725000
        // ms is 3725 s, or 1 h 2 min 5 s, shown as "01:02:05".
        File newest = recording("new.mp4", 3 * 1048576 + 5, 2_000_000L);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(), Uri.fromFile(newest)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        // The list was built empty; opening the result screen makes it reload, and idle(0) runs
        // that update before the counts are read.
        result(newest);
        idle(0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_record_video).getVisibility());
        // new.mp4 has the later time, 2_000_000 against 1_000_000, so it is row 0; names are shown
        // without the extension.
        assertEquals("new", ((TextView) row(list, 0, R.id.video_name)).getText().toString());
        assertEquals("3MB", ((TextView) row(list, 0, R.id.video_size)).getText().toString());
        assertEquals("old", ((TextView) row(list, 1, R.id.video_name)).getText().toString());
        assertEquals("01:02:05", ((TextView) row(list, 0, R.id.video_time)).getText().toString());

        // Clicking a row opens the preview with that file's absolute path in VideoPath.
        row(list, 1, R.id.ll_videoClik).performClick();
        Intent preview = nextActivity();
        assertEquals(PreviewActivity.class, classOf(preview));
        assertEquals(new File(RecorderService.getRecordingsFolder(app()), "old.mp4").getAbsolutePath(),
                preview.getStringExtra("VideoPath"));
    }

    @Test
    public void previewPlaysAndPauses() throws IOException {
        String path = recording("a.mp4", 10, 1_000L).getPath();
        Activity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app(), PreviewActivity.class).putExtra("VideoPath", path)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) preview.findViewById(R.id.videoview));
        assertEquals(path, video.getVideoPath());
        // Playback starts on open, and each play-button tap toggles between pause and start.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        preview.findViewById(R.id.btn_play).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        preview.findViewById(R.id.btn_play).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void deletingFromTheListRemovesTheFile() throws IOException {
        File kept = recording("kept.mp4", 10, 1_000L);
        File gone = recording("gone.mp4", 10, 2_000L);
        Activity screen = Robolectric.setupActivity(RecordeVideoCallActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_record_video);

        // gone.mp4 is newer, so it sits in row 0; its menu opens a dialog where cancel keeps the
        // file, and delete removes both the file and the row.
        row(list, 0, R.id.vid_mor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cncle).performClick();
        assertTrue(gone.exists());

        row(list, 0, R.id.vid_mor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void resultScreenPlaysSharesAndDeletes() throws IOException {
        File file = recording("r.mp4", 10, 1_000L);
        result(file).findViewById(R.id.play).performClick();
        Intent play = nextActivity();
        assertEquals(PreviewActivity.class, classOf(play));
        assertEquals(file.getPath(), play.getStringExtra("VideoPath"));

        Activity activity = result(file);
        // Drops anything still queued so the share intent is read next.
        nextActivity();
        activity.findViewById(R.id.share).performClick();
        Intent share = nextActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI from the app's FileProvider under its recordings
        // path, not as a file path.
        assertEquals("content://com.dravelor.videorecorder.withaudio.android.provider/recordings/r.mp4", uri.toString());

        activity = result(file);
        activity.findViewById(R.id.delete).performClick();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultScreenOpensAScreenshotInAnImageViewer() throws Exception {
        File shot = recording("shot.png", 10, 1_000L);
        // A viewer is registered with a filter for content URIs of image type.
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // click below passes only if its intent matches an image viewer.
        ComponentName viewer = new ComponentName("com.example.gallery", "com.example.gallery.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        shadowOf(app()).checkActivities(true);
        result(shot).findViewById(R.id.thumbnail).performClick();
        Intent view = nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The screenshot is opened by content URI under the same recordings path as shared videos.
        assertEquals("content://com.dravelor.videorecorder.withaudio.android.provider/recordings/shot.png",
                view.getData().toString());
    }
}
