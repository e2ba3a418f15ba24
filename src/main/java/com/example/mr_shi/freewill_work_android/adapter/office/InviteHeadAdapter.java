/*
 * Shows a strip of head images, one RecyclerView row per string in heads, each passed to
 * GlideUtils.GildeCircle with head_def and the row's ImageView. UpdateList replaces the list and
 * redraws every row.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选成员的头像条
 */
public class InviteHeadAdapter extends RecyclerView.Adapter<InviteHeadAdapter.ViewHolder> {
    private Context context;
    /**
     * Each string is handed to GlideUtils as the image for one row. The list is held by reference,
     * so a caller that changes it must call UpdateList or notify the adapter.
     */
    private List<String> heads;

    public InviteHeadAdapter(Context context, List<String> heads) {
        this.context = context;
        this.heads = heads;
    }

    public void UpdateList(List<String> heads) {
        // A null list becomes empty, so the strip shows no heads instead of failing in
        // getItemCount.
        this.heads = heads == null ? new ArrayList<String>() : heads;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_head, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtils.GildeCircle(context, heads.get(position), R.mipmap.head_def, holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return heads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;

        public ViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
        }
    }
}
