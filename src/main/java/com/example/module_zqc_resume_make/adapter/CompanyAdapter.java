/*
 * Shows a list of CompanyInfo entries in a RecyclerView, one row per entry. The row layout is
 * fixed at construction: the public constructor uses item_company, while subclasses pass their own
 * through the protected one. Each row's four TextViews are looked up once in ViewHolder and filled
 * from the entry at bind time.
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
import com.example.module_zqc_resume_make.bean.CompanyInfo;

import java.util.ArrayList;

/**
 * Work experience entries: company and time on one line, then position and content.
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied: entries the caller adds later show only after the caller
     * notifies the adapter.
     */
    private final ArrayList<CompanyInfo> list;
    private final int layout;

    public CompanyAdapter(Context context, ArrayList<CompanyInfo> list) {
        this(context, list, R.layout.item_company);
    }

    /**
     * Any layout given here must contain the four ids that ViewHolder looks up, since
     * onBindViewHolder sets text on all four views.
     */
    protected CompanyAdapter(Context context, ArrayList<CompanyInfo> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyInfo info = list.get(position);
        // A field left null shows as empty text, since TextView treats a null string as empty.
        holder.tv_company_name.setText(info.getCompanyName());
        holder.tv_time.setText(info.getTime());
        holder.tv_position.setText(info.getPosition());
        holder.tv_content.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_company_name;
        TextView tv_time;
        TextView tv_position;
        TextView tv_content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_position = itemView.findViewById(R.id.tv_position);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
