/*
 * Shows a list of ProjectInfo entries in a RecyclerView, one item_project row each, filling the
 * name, time and content views that ViewHolder finds once per row.
 */
package com.example.module_zqc_resume_make.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.bean.ProjectInfo;

import java.util.ArrayList;

/**
 * Project entries: name and time on one line, then content.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list itself; changes to it show only after the caller notifies the adapter.
     */
    private final ArrayList<ProjectInfo> list;

    public ProjectAdapter(Context context, ArrayList<ProjectInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProjectInfo info = list.get(position);
        // A field left null shows as empty text, since TextView treats a null string as empty.
        holder.tv_project_name.setText(info.getProjectName());
        holder.tv_time.setText(info.getTime());
        holder.tv_content.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero items, so onBindViewHolder is never reached.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project_name;
        TextView tv_time;
        TextView tv_content;

        /**
         * item_project must contain tv_project_name, tv_time and tv_content, since binding sets
         * text on each of them.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_project_name = itemView.findViewById(R.id.tv_project_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
