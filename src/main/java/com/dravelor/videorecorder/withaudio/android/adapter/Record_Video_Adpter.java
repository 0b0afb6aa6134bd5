/*
 * Shows one row per video file path in a RecyclerView: a Glide thumbnail, the file name without
 * ".mp4", the size in whole megabytes, and the duration read with MediaMetadataRetriever and
 * formatted by formatDuration. Tapping the row body sets two static flags and then opens
 * PreviewActivity for that path. Tapping the vid_mor icon is passed to the OnItemClickListener
 * with the row's adapter position. The adapter keeps the caller's list itself, so changes to that
 * list appear only after a RecyclerView notify call.
 */
package com.dravelor.videorecorder.withaudio.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.activity.MainActivity;
import com.dravelor.videorecorder.withaudio.android.activity.PreviewActivity;
import com.dravelor.videorecorder.withaudio.android.model.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Record_Video_Adpter extends RecyclerView.Adapter<Record_Video_Adpter.MyViewHolder> {
    public Activity context;
    public OnItemClickListener clickListener;
    private ArrayList<String> listFile;


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView vidMor;
        public AppCompatImageView videoImage;
        AppCompatTextView nameText;
        AppCompatTextView timeText;
        AppCompatTextView sizeText;
        LinearLayoutCompat clickLayout;



        public MyViewHolder(View view) {
            super(view);
            videoImage = view.findViewById(R.id.Video_image);
            vidMor = view.findViewById(R.id.vid_mor);
            nameText = view.findViewById(R.id.video_name);
            timeText = view.findViewById(R.id.video_time);
            sizeText = view.findViewById(R.id.video_size);
            clickLayout = view.findViewById(R.id.ll_videoClik);
            // Only vid_mor goes to clickListener. setOnItemClickListener must be called before
            // the first tap, because the field is null until then.
            vidMor.setOnClickListener(this);

        }

        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer bound, and the listener then receives -1.
            clickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }


    public Record_Video_Adpter(Activity activity, ArrayList<String> arrayList) {
        context = activity;
        listFile = arrayList;

    }

    /**
     * Under one hour the result is MM:SS; for example, 125000 ms is 2 min and 5 s, giving "02:05".
     * From one hour up it is HH:MM:SS; for example, 3725000 ms is 1 h, 62 % 60 = 2 min and 3725 %
     * 60 = 5 s, giving "01:02:05". The modulo makes minutes and seconds wrap, so only the leading
     * field grows.
     */
    public static String formatDuration(long millis) {
        if (millis >= 3600000) {
            try {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
            } catch (NumberFormatException e) {
                try {
                    System.out.println(millis);
                    return "00:00";
                } catch (Exception e1) {
                    return "00:00";
                }
            }
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        }
    }

    public int getItemCount() {
        return listFile.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        String path = listFile.get(position);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);


        Glide.with(context).load(uri).into(myViewHolder.videoImage);
        // replace removes every ".mp4" in the name, not only a trailing one.
        myViewHolder.nameText.setText(file.getName().replace(".mp4", ""));
        // Integer division truncates. For example, 5,500,000 bytes / 1024 = 5371, and / 1024 = 5,
        // shown as "5MB". Any file under 1 MiB shows "0MB".
        myViewHolder.sizeText.setText(String.valueOf((int) ((file.length() / 1024) / 1024)) + "MB");

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {

            mediaMetadataRetriever.setDataSource(context, uri);
            // The duration comes in milliseconds as a string. A null or bad value makes parseLong
            // throw, and the catch clears timeText.
            long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            myViewHolder.timeText.setText(formatDuration(parseLong));

        } catch (Exception e) {
            myViewHolder.timeText.setText("");
        } finally {
            // Because this runs in finally, release happens on both the success and the failure
            // path, and any error it raises is ignored.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
            }
        }

        // Set on every bind, so a recycled holder opens the path of the row it currently shows.
        myViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both static flags are set before PreviewActivity starts. It receives the path as
                // "VideoPath" and "1" as "isfrommain1".
                Utils.tabpass = 1;
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("VideoPath", path);
                intent.putExtra("isfrommain1", "1");
                MainActivity.imgvid = 1;
                context.startActivity(intent);
            }
        });


    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_video, viewGroup, false));
    }
}
