/*
 * Shows the MP4 files of the recordings folder as a list, newest first, with a placeholder view
 * when there are none. The videos list is handed to the adapter once; loadVideos refills it in
 * place and then notifies the adapter. A receiver registered in onCreateView and removed in
 * onDestroyView reloads the list on each "update_ui" broadcast. An item click opens a dialog that
 * deletes that file and reloads.
 */
package com.dravelor.videorecorder.withaudio.android.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravelor.videorecorder.withaudio.android.R;
import com.dravelor.videorecorder.withaudio.android.activity.RecordeVideoCallActivity;
import com.dravelor.videorecorder.withaudio.android.adapter.Record_Video_Adpter;
import com.dravelor.videorecorder.withaudio.android.video_service.RecorderService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the MP4 recordings, newest first; reloads on the "update_ui" broadcast, and deletes one
 * through its more button.
 */
public class VideoFragment extends Fragment {
    RecyclerView recyclerView;
    View noRecordView;
    private final ArrayList<String> videos = new ArrayList<>();

    /**
     * Reloads whenever an "update_ui" broadcast arrives while the view exists.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            loadVideos();
        }
    };

    public void loadVideos() {
        // listFiles gives null when the folder cannot be read; the list then stays empty and the
        // placeholder shows.
        File[] files = RecorderService.getRecordingsFolder(requireContext()).listFiles();
        videos.clear();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File first, File second) {
                    // The arguments are swapped to sort by last-modified time, descending: a file
                    // changed at 2000 ms comes before one changed at 1000 ms.
                    return Long.compare(second.lastModified(), first.lastModified());
                }
            });
            for (File file : files) {
                // Folders and files of other types are skipped, so only .mp4 recordings reach the
                // list.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(file.getAbsolutePath());
                }
            }
        }
        // Must follow the refill so the adapter redraws from the updated list.
        recyclerView.getAdapter().notifyDataSetChanged();
        noRecordView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void askDelete(final int position) {
        // Guards against a stale position, such as a click on an item that a reload has already
        // removed.
        if (position < 0 || position >= videos.size()) {
            return;
        }
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_delete);
        dialog.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Takes the path at the position given when the dialog was opened.
                File file = new File(videos.get(position));
                try {
                    RecordeVideoCallActivity.delete(requireContext(), file);
                } catch (SecurityException e) {
                    // MediaStore refuses an entry it does not hold for this app; the file goes all
                    // the same.
                }
                // The file on disk is removed after the MediaStore step, whether or not that step
                // threw.
                file.delete();
                dialog.dismiss();
                // The reload drops the deleted row and shows the placeholder if it was the last
                // one.
                loadVideos();
            }
        });
        dialog.findViewById(R.id.btn_cncle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerView = view.findViewById(R.id.rv_record_video);
        noRecordView = view.findViewById(R.id.no_record_video);
        Record_Video_Adpter adapter = new Record_Video_Adpter(requireActivity(), videos);
        // A click on an item in the adapter opens the delete dialog for that position.
        adapter.setOnItemClickListener(new Record_Video_Adpter.OnItemClickListener() {
            public void onItemClick(int i, View v) {
                askDelete(i);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadVideos();
        IntentFilter filter = new IntentFilter("update_ui");
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(updateReceiver, filter);
        }
        return view;
    }

    public void onDestroyView() {
        // Pairs with the registration in onCreateView. Without it, each new view would add another
        // receiver and old ones would keep calling loadVideos.
        requireContext().unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }
}
