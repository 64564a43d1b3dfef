/*
 * Shows a list of task links as cards whose only text is a label built from the task type, the
 * one-based row number and the link's amount. The screen replaces the whole list through setData,
 * which redraws every row. The list starts empty, so nothing shows until setData is first called.
 */
package com.zentetec.viewtaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.models.VideoLinkData;

import java.util.ArrayList;
import java.util.List;

/**
 * The task links of one task type, a card each. The screen handles the taps.
 */
public class VideoTaskListAdapter extends RecyclerView.Adapter<VideoTaskListAdapter.ViewHolder> {
    private final Context context;
    private final int taskType;
    /**
     * setData replaces this reference with the caller's list, without copying it; it starts empty,
     * so getItemCount is 0 before the first load.
     */
    private List<VideoLinkData> videoLinkDataList = new ArrayList<>();

    public VideoTaskListAdapter(Context context, int taskType) {
        this.context = context;
        this.taskType = taskType;
    }

    public void setData(List<VideoLinkData> videoLinkDataList) {
        this.videoLinkDataList = videoLinkDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoLinkData videoLinkData = videoLinkDataList.get(position);
        // For example, taskType 2, position 0 and dollar "5" give "Task 2.1 : 5 Taka"; a null
        // dollar prints as the word null.
        holder.tv_task.setText("Task " + taskType + "." + (position + 1) + " : " + videoLinkData.getDollar() + " Taka");
    }

    @Override
    public int getItemCount() {
        return videoLinkDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_task;

        ViewHolder(View itemView) {
            super(itemView);
            tv_task = itemView.findViewById(R.id.tv_task);
        }
    }
}
