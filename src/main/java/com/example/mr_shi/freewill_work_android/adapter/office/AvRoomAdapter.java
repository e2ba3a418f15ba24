/*
 * Binds the members of a voice room into RecyclerView rows showing a name and a head image.
 * onBindViewHolder greys out the head of members whose isOnline is not 1, using a zero-saturation
 * colour filter. It shows the gif view only when isSelect equals 2. UpdateList swaps in a new list
 * and redraws all rows.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.AvRoomListBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房间成员：在线的彩色头像，离线的灰色；isSelect 为 2 时显示说话动画
 */
public class AvRoomAdapter extends RecyclerView.Adapter<AvRoomAdapter.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and count. The constructor stores what it is given, while UpdateList
     * substitutes an empty list for null so that getItemCount then returns 0.
     */
    private List<AvRoomListBean.BodyContentBean> dataBeans;

    public AvRoomAdapter(Context context, List<AvRoomListBean.BodyContentBean> dataBeans, boolean isStealth) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public void UpdateList(List<AvRoomListBean.BodyContentBean> dataBeans) {
        this.dataBeans = dataBeans == null ? new ArrayList<AvRoomListBean.BodyContentBean>() : dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avroom, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AvRoomListBean.BodyContentBean bean = dataBeans.get(position);
        holder.tvName.setText(TextUtils.isEmpty(bean.getRealName()) ? bean.getNickName() : bean.getRealName());
        // Rows are recycled, so the video label is hidden again on every bind.
        holder.tvVideo.setVisibility(View.GONE);
        GlideUtils.GildeCircle(context, bean.getProfilePicture(), R.mipmap.headonline_def, holder.ivHead);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 1 keeps the original colours and 0 turns the image grey. The filter is set on
        // each bind, so a recycled row never keeps the previous member's greyscale.
        cm.setSaturation(bean.getIsOnline() == 1 ? 1 : 0);
        holder.ivHead.setColorFilter(new ColorMatrixColorFilter(cm));
        // Only the value 2 shows the gif; any other value, including 1, hides it.
        holder.ivGif.setVisibility(bean.getIsSelect() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvVideo;
        private ImageView ivHead, ivGif;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvVideo = view.findViewById(R.id.tv_video);
            ivHead = view.findViewById(R.id.iv_head);
            ivGif = view.findViewById(R.id.iv_gif);
        }
    }
}
