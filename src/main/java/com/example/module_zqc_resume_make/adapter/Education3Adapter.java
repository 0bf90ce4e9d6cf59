/*
 * Shows a list of EducationInfo entries in a RecyclerView, one item_education3 row each, filling
 * the time, school and major views that ViewHolder finds once per row.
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
import com.example.module_zqc_resume_make.bean.EducationInfo;

import java.util.ArrayList;

/**
 * Education entries: time, school and major on one line.
 */
public class Education3Adapter extends RecyclerView.Adapter<Education3Adapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list itself; changes to it show only after the caller notifies the adapter.
     */
    private final ArrayList<EducationInfo> list;

    public Education3Adapter(Context context, ArrayList<EducationInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_education3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EducationInfo info = list.get(position);
        // A field left null shows as empty text, since TextView treats a null string as empty.
        holder.tv_time.setText(info.getTime());
        holder.tv_school.setText(info.getSchool());
        holder.tv_major.setText(info.getMajor());
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero items, so onBindViewHolder is never reached.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_school;
        TextView tv_major;

        /**
         * item_education3 must contain tv_time, tv_school and tv_major, since binding sets text on
         * each of them.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_school = itemView.findViewById(R.id.tv_school);
            tv_major = itemView.findViewById(R.id.tv_major);
        }
    }
}
