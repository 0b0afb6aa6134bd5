/*
 * Shows the outcome of a finished capture whose path arrives in the "path" extra, with actions to
 * delete, open, share or dismiss it. onCreate treats a path ending in ".mp4" as a video and
 * anything else as a screenshot. It broadcasts update_ui or update_ui_image, builds a FileProvider
 * URI and loads a thumbnail. onClick then uses filePath, fileUri and isVideo as onCreate left
 * them. Delete and open also cancel notification 5112 before finishing.
 */
package com.dravelor.videorecorder.withaudio.android.VideoSS;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.dravelor.videorecorder.withaudio.android.Ad_class;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.activity.BaseActivity;
import com.dravelor.videorecorder.withaudio.android.activity.MainActivity;
import com.dravelor.videorecorder.withaudio.android.activity.PreviewActivity;
import com.dravelor.videorecorder.withaudio.android.model.Utils;

import java.io.File;

public class DialogResultActivity extends BaseActivity implements View.OnClickListener {
    ImageView img_back;
    private AppCompatImageView imgThumbnail;
    private String filePath;
    private Uri fileUri;
    /**
     * Starts true and is cleared in onCreate for non-".mp4" paths; it picks the MIME type when
     * sharing.
     */
    private boolean isVideo = true;
    Bitmap thumbBitmap;

    /**
     * Cancels the notification with id 5112. Any exception from the lookup or the cancel is
     * swallowed.
     */
    private void closeNotify() {
        try {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(5112);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Removes the file straight from storage. The boolean result is ignored, so the
                // screen closes whether or not deletion succeeded.
                new File(this.filePath).delete();
                closeNotify();
                finish();
                return;
            // Sets the static flags Utils.tabpass and MainActivity.imgvid before leaving. The path
            // travels as the "VideoPath" extra. A screenshot opens in an image viewer.
            case R.id.play:
            case R.id.thumbnail:
                closeNotify();
                Utils.tabpass = 1;
                // By default a viewer intent carries fileUri with a read grant. For ".mp4" it is
                // replaced by an explicit PreviewActivity intent, which receives the path extra
                // rather than the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(this.fileUri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (this.filePath.endsWith(".mp4")) {
                    intent = new Intent(this, PreviewActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("VideoPath", this.filePath);
                intent.putExtra("isfrommain1", "1");
                MainActivity.imgvid = 1;
                startActivity(intent);
                finish();
                return;
            case R.id.share:
                Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, this.fileUri).setType(this.isVideo ? "video/mp4" : "image/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
                finish();
                return;
            case R.id.btn_cancel:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dialog_result);
        Ad_class.refreshAd((FrameLayout) findViewById(R.id.native_frame), this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Everything from here runs inside one try. A missing extra, a URI failure or a decode
        // failure stops at that step, and the exception is swallowed, leaving later fields such as
        // fileUri and the thumbnail unset.
        this.filePath = getIntent().getStringExtra("path");
        try {
            if (this.filePath.endsWith(".mp4")) {
                this.isVideo = true;
                // The video branch only broadcasts; the play and edit buttons stay visible.
                sendBroadcast(new Intent("update_ui"));
            } else {
                sendBroadcast(new Intent("update_ui_image"));
                this.isVideo = false;
                findViewById(R.id.play).setVisibility(View.GONE);
                findViewById(R.id.edit).setVisibility(View.GONE);
                ((AppCompatImageView) findViewById(R.id.thumbnail)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((AppCompatTextView) findViewById(R.id.txt_title)).setText(getString(R.string.screenshot_finished));
            }
            // The authority is the package name plus ".provider". FileProvider throws
            // IllegalArgumentException for a file outside its configured paths, which lands in the
            // catch below.
            this.fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.filePath));
            if (isVideo) {
                // Videos get a frame from Utils.getBitmapVideo; images are decoded from the file
                // at full size by BitmapFactory.
                thumbBitmap = Utils.getBitmapVideo(this, new File(this.filePath));
            } else {
                thumbBitmap = BitmapFactory.decodeFile(filePath);
            }
            this.imgThumbnail = findViewById(R.id.thumbnail);
            this.imgThumbnail.setImageBitmap(thumbBitmap);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling, so leaving via back or img_back always ends
        // this activity.
        super.onBackPressed();
        finish();
    }
}
