/*
 * Full-screen player for one video. onCreate wires the back and play/pause buttons, then starts
 * playing the path from the extra. showPlaying keeps the button icon in line with the state: a
 * pause icon while playing, and a play icon when paused, finished or left.
 */
package com.dravelor.videorecorder.withaudio.android.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravelor.videorecorder.withaudio.android.R;

/**
 * Plays the video at the "VideoPath" extra, with a play/pause button.
 */
public class PreviewActivity extends BaseActivity {
    VideoView videoView;
    AppCompatImageView playButton;

    private void showPlaying(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        videoView = findViewById(R.id.videoview);
        playButton = findViewById(R.id.btn_play);
        findViewById(R.id.btn_back_preview_screen).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // The icon follows the real state read after the toggle, not the intended one, so
                // it stays right if start does not begin playback.
                showPlaying(videoView.isPlaying());
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end of the video the button shows play again.
                showPlaying(false);
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("VideoPath"));
        // Playback starts as soon as the screen opens, so the icon is set to pause right away.
        videoView.start();
        showPlaying(true);
    }

    public void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground and is not resumed on return;
        // the user presses play again.
        videoView.pause();
        showPlaying(false);
    }
}
