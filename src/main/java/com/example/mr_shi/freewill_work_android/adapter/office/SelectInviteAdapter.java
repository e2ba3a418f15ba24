/*
 * Shows office members with a selection icon so the user can pick whom to invite. Each bean's
 * isSelect drives the icon, a tap on the select area flips it between 0 and 1 directly in the
 * shared list, and getSelectList and getSelectHeadList later read those flags to report the picks.
 * A tap elsewhere on the row goes to the listener.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.OfficeMemberBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectInviteAdapter extends RecyclerView.Adapter<SelectInviteAdapter.ViewHolder> {

    private int selectorPosition;
    private Context context;
    private boolean isFirst = false;
    /**
     * The caller's list is kept by reference, so selection flags set here are visible to whoever
     * owns the list.
     */
    private List<OfficeMemberBean.BodyContentBean> dataBeans;

    private OnItemClickListener listener;

    public SelectInviteAdapter(Context context, List<OfficeMemberBean.BodyContentBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectinvite, parent, false);
        return new ViewHolder(view);
    }


    public void UpdateList(List<OfficeMemberBean.BodyContentBean> dataBeans) {
        if (dataBeans == null) {
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = dataBeans;
        }
        // Unlike ManageOfficeAdapter, every update refreshes the rows; a null list becomes an
        // empty one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // isSelect 0, 1 and 2 each pick their own icon; any other value leaves the icon untouched,
        // so a recycled row keeps the image from its previous row.
        switch (dataBeans.get(position).getIsSelect()) {
            case 0:
                holder.ivselect.setImageResource(R.mipmap.select_1);
                break;
            case 1:
                holder.ivselect.setImageResource(R.mipmap.select_2);
                break;
            case 2:
                holder.ivselect.setImageResource(R.mipmap.select_3);
                break;
        }
        if (TextUtils.isEmpty(dataBeans.get(position).getRealName())) {
            holder.tvName.setText(dataBeans.get(position).getNickName());
        } else {
            holder.tvName.setText(dataBeans.get(position).getRealName());
        }
        GlideUtils.GildeCircle(context, dataBeans.get(position).getProfilePicture(), R.mipmap.head_def, holder.ivhead);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(dataBeans, position);
                }
            }
        });
        // rl_select has its own click listener, so a tap inside it is handled here and does not
        // also trigger the row's item click.
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 and 1 flip into each other; a row with isSelect 2 keeps its state, so
                // such rows cannot be picked by tapping.
                switch (dataBeans.get(position).getIsSelect()) {
                    case 0:
                        dataBeans.get(position).setIsSelect(1);
                        // A full refresh rebinds every row, which redraws the flipped icon at this
                        // position.
                        notifyDataSetChanged();
                        break;
                    case 1:
                        dataBeans.get(position).setIsSelect(0);
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }



    /**
     * 获得所有被选中的
     */
    public List<String> getSelectList(){
        // Collects the officeMemberId of each row with isSelect 1, in list order; rows marked 2
        // are left out and none selected gives an empty list.
        List<String> lists=new ArrayList<>();
        for (int i=0;i<dataBeans.size();i++){
            if (dataBeans.get(i).getIsSelect()==1){
                lists.add(dataBeans.get(i).getOfficeMemberId());
            }
        }
        return lists;
    }

    /**
     * 获取所选头像
     */
    public List<String> getSelectHeadList(){
        // Same filter and order as getSelectList, so the avatar at index i belongs to the member
        // id at index i there.
        List<String> lists=new ArrayList<>();
        for (int i=0;i<dataBeans.size();i++){
            if (dataBeans.get(i).getIsSelect()==1){
                lists.add(dataBeans.get(i).getProfilePicture());
            }
        }
        return lists;
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Records the given position, sets isFirst and then rebinds every row.
     */
    public void changeState(int selectorPosition) {
        isFirst = true;
        this.selectorPosition = selectorPosition;
        notifyDataSetChanged();
    }


    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(List<OfficeMemberBean.BodyContentBean> listBeans, int pos);
    }

    /**
     * Row views are looked up once, when the row is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_select;
        private TextView tvName;
        private ImageView ivselect;
        private ImageView ivhead;

        public ViewHolder(View view) {
            super(view);
            rl_select = view.findViewById(R.id.rl_select);
            tvName = view.findViewById(R.id.tv_name);
            ivselect = view.findViewById(R.id.iv_select);
            ivhead = view.findViewById(R.id.iv_head);
        }
    }
}
