/*
 * Binds the member rows of a live-video room list to item_avroom views: a name, a round avatar, a
 * video label styled by the creator flag and permission, and a marker for rows whose isSelect is
 * 2. Row taps go to an outside listener. A tap on the video label opens LiveActivity or one of two
 * expiry dialogs, and a tap on the avatar opens HomeActivity. Binding, UpdateList and the
 * selection queries all read dataBeans. The isClick flag, set by the label and avatar touch
 * listeners, holds back refreshes from UpdateList until the finger lifts and notifyList is posted.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.office.HomeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.LiveActivity;
import com.example.mr_shi.freewill_work_android.activity.office.PayVideoActivity;
import com.example.mr_shi.freewill_work_android.bean.AvRoomListBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UnderAdapter extends RecyclerView.Adapter<UnderAdapter.ViewHolder> {

    private Context context;//定义上下文对象
    /**
     * Rows in display order. UpdateList replaces the whole list, and every bind, click and
     * selection query reads it.
     */
    private List<AvRoomListBean.BodyContentBean> dataBeans;
    private OnItemClickListener listener;//适配器监听器对象

    private int selectorPosition;//选中的item的位置
    private boolean isHeadClick=false;

    /**
     * True from a finger-down on any row's video label or avatar until that finger lifts or the
     * gesture is cancelled; all rows share this one flag.
     */
    private boolean isClick=false;
    // Announces the list when a press ends. Posted, so it runs after the click that the release makes.
    private final Runnable notifyList = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };
    private static final String TAG = "AvRoomAdapter";





    /**
     * Stores the caller's list itself, so changes the caller makes to that list show up on the
     * next bind.
     */
    public UnderAdapter(Context context, List<AvRoomListBean.BodyContentBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avroom,parent,false);
        return new ViewHolder(view);
    }

    public void UpdateList(List<AvRoomListBean.BodyContentBean> dataBeans) {
        if (dataBeans == null) { // 刷新空数组
            // An empty list lets getItemCount and the selection queries work with zero rows.
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = dataBeans;
        }
        // While a finger is down on a video label or avatar, isClick is true and the new list is
        // stored but not announced, so rows are not rebound under the touch. It is announced after
        // the finger lifts, and the press acts on the member its row was bound to.
        if (!isClick){  //没有点击时更新
            // 调用notifyDataSetChanged()通知数据集更新
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final UnderAdapter.ViewHolder holder, final int position) {
        // bean is captured final, so the label and avatar click handlers act on the member this
        // row was bound to, even if dataBeans is replaced before the tap.
        final AvRoomListBean.BodyContentBean bean = dataBeans.get(position);
        // The label is shown only when there is a pull URL and isCreator is 1 or 2; permission 1
        // picks the avroom_bg look, any other value avroom_select. For example, a URL with
        // isCreator 2 and permission 0 gives a visible label with avroom_select and #333333 text.
        if (TextUtils.isEmpty(dataBeans.get(position).getRtmpPullUrl())){
            holder.tvVideo.setVisibility(View.GONE);
        }else {
            if (dataBeans.get(position).getIsCreator()==1){
                holder.tvVideo.setVisibility(View.VISIBLE);
                if (dataBeans.get(position).getPermission()==1){      //获取权限后显示

                    holder.tvVideo.setBackgroundResource(R.drawable.avroom_bg);
                    holder.tvVideo.setTextColor(Color.parseColor("#ff4eb262"));
                }else {
                    holder.tvVideo.setBackgroundResource(R.drawable.avroom_select);
                    holder.tvVideo.setTextColor(Color.parseColor("#333333"));

                }
            }else if (dataBeans.get(position).getIsCreator()==2){
                holder.tvVideo.setVisibility(View.VISIBLE);
                if (dataBeans.get(position).getPermission()==1){      //获取权限后显示

                    holder.tvVideo.setBackgroundResource(R.drawable.avroom_bg);
                    holder.tvVideo.setTextColor(Color.parseColor("#ff4eb262"));
                }else {
                    holder.tvVideo.setBackgroundResource(R.drawable.avroom_select);
                    holder.tvVideo.setTextColor(Color.parseColor("#333333"));

                }
            }else {
                holder.tvVideo.setVisibility(View.GONE);
            }
        }

        // The real name wins; a null or empty real name falls back to the nickname.
        if (TextUtils.isEmpty( dataBeans.get(position).getRealName())){
            holder.tvName.setText(dataBeans.get(position).getNickName());
        }else {
            holder.tvName.setText(dataBeans.get(position).getRealName());
        }

        // Loads the avatar through GlideUtils, passing headonline_def as the default resource.
        GlideUtils.GildeCircle(context, dataBeans.get(position).getProfilePicture(),R.mipmap.headonline_def,holder.ivhead);

        // A saturation of 1 is the identity matrix, so the avatar keeps its own colours. Setting
        // it on every bind replaces whatever filter the recycled view held before.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        holder.ivhead.setColorFilter(colorFilter);
        // Only isSelect 2 shows the marker; isSelect 1 is the value getSelectList and
        // getSelectHeadList collect.
        if (dataBeans.get(position).getIsSelect()==2){
            holder.ivGif.setVisibility(View.VISIBLE);
        }else {
            holder.ivGif.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the whole list and the position captured at bind time, and the
                    // listener reads the row itself.
                    listener.OnItemClick(dataBeans,position);
                }
            }
        });
        holder.tvVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only tracks press state. Returning false leaves the event to the view's own
                // click handling, so the onClick below still fires on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isClick=true;
                        Log.i(TAG, "Item: ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "Item: ACTION_MOVE");
                        break;

                    case MotionEvent.ACTION_UP:
                        isClick=false;
                        v.post(notifyList);
                        Log.i(TAG, "Item: ACTION_UP");
                        break;

                    // A cancelled gesture, such as the list taking the touch for a scroll, also
                    // clears the flag, or UpdateList would keep holding back refreshes.
                    case MotionEvent.ACTION_CANCEL:
                        Log.i(TAG, "Item: ACTION_CANCEL");
                        isClick=false;
                        v.post(notifyList);
                        break;
                }

                return false;
            }
        });
        holder.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission 1 with a pull URL opens LiveActivity on that stream, and permission 1
                // without a URL does nothing. Otherwise isCreator 1 gets the dialog with the
                // payment option, and any other value gets the single-button notice.
                if (bean.getPermission()==1){
                    if (!TextUtils.isEmpty(bean.getRtmpPullUrl())){
                        Intent intent = new Intent();
                        intent.setClass(context, LiveActivity.class);
                        intent.putExtra("media_type", "livestream");
                        intent.putExtra("decode_type", "software");
                        intent.putExtra("videoPath", bean.getRtmpPullUrl());
                        context.startActivity(intent);
                    }

                }else {
                    if (bean.getIsCreator()==1){
                        Clean(" 试用已到期，员工不再分享屏幕\n" +
                                "每日仅需3.3元，即刻恢复此项功能",bean);
                    }else {
                        Clean1(" 哎呀，查看屏幕有效期过了，通知雇主去续费鸭~");
                    }

                }

            }
        });
        holder.ivhead.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same press tracking as the video label, so a press on either view holds back
                // list refreshes.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isClick=true;
                        Log.i(TAG, "Item: ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "Item: ACTION_MOVE");
                        break;

                    case MotionEvent.ACTION_UP:
                        isClick=false;
                        v.post(notifyList);
                        Log.i(TAG, "Item: ACTION_UP");
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        Log.i(TAG, "Item: ACTION_CANCEL");
                        isClick=false;
                        v.post(notifyList);
                        break;
                }

                return false;
            }
        });
        holder.ivhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an empty member id, a tap on the avatar does nothing.
                if (!TextUtils.isEmpty(bean.getOfficeMemberId())){
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("Id", bean.getOfficeMemberId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Expired-trial dialog. Its confirm button opens the payment page for the member given,
     * and it keeps a cancel button.
     */
    public void  Clean(String str ,final AvRoomListBean.BodyContentBean bean){
        // setCancelable(true) lets the back key close the dialog besides the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        // Inflated with no parent because it becomes the window's content below.
        View view = View.inflate(context, R.layout.delete_comment, null);

        TextView tvContent = view.findViewById(R.id.prompt_content);
        tvContent.setText(str);

        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        // The title view is hidden, so only the message and the buttons show.
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setVisibility(View.GONE);

        TextView btnSure = view.findViewById(R.id.btn_comfirm);
        btnSure.setText("了解详情");

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayVideoActivity.class);
                // PayVideoActivity receives the member id and nickname of the row whose label was
                // tapped.
                intent.putExtra("MemberId", bean.getOfficeMemberId());
                intent.putExtra("NickName", bean.getNickName());
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The content is set after show() because show() installs the AlertDialog's default
        // layout; a view set earlier would be replaced by it.
        dialog.getWindow().setContentView(view);
    }
    /**
     * Single-button notice for members whose isCreator is not 1. It uses the same delete_comment
     * layout as Clean, but the cancel button is hidden and confirm only closes the dialog.
     */
    public void  Clean1(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.delete_comment, null);

        TextView tvContent = view.findViewById(R.id.prompt_content);
        tvContent.setText(str);

        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setVisibility(View.GONE);

        TextView btnSure = view.findViewById(R.id.btn_comfirm);
        btnSure.setText("好的");
        btnCancel.setVisibility(View.GONE);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Same order as in Clean: the custom view replaces what show() installed.
        dialog.getWindow().setContentView(view);
    }
    /**
     * Collects getUserInfoId of rows with isSelect 1, in list order. For example, rows with
     * isSelect 1, 2, 1 yield two ids, from the first and third rows; the middle row shows the
     * marker but is not returned.
     */
    public List<String> getSelectList(){
        List<String> dataList=new ArrayList<>();
        for (int i=0;i<dataBeans.size();i++){
            if (dataBeans.get(i).getIsSelect()==1){
                dataList.add(dataBeans.get(i).getUserInfoId());
            }
        }
        return dataList;
    }

    /**
     * Same filter as getSelectList but returns profile pictures, so the two results line up index
     * by index for the same list.
     */
    public List<String> getSelectHeadList(){
        List<String> dataList=new ArrayList<>();
        for (int i=0;i<dataBeans.size();i++){
            if (dataBeans.get(i).getIsSelect()==1){
                dataList.add(dataBeans.get(i).getProfilePicture());
            }
        }
        return dataList;
    }
    @Override
    public int getItemCount() {
        // Counts dataBeans directly, so after UpdateList(null) this is 0.
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName,tvVideo;
        private ImageView ivhead,ivGif;
        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on every rebind.
            tvVideo=view.findViewById(R.id.tv_video);
            tvName=view.findViewById(R.id.tv_name);
            ivGif=view.findViewById(R.id.iv_gif);
            ivhead=view.findViewById(R.id.iv_head);

        }
    }
    /**
     * 设置item中控件点击事件
     */
    public void setOnItemClick(UnderAdapter.OnItemClickListener listener){
        // One listener at a time: a later call replaces the earlier one, and null turns row taps
        // off.
        this.listener=listener;
    }
    //自定义接口，用于回调点击事件
    public interface OnItemClickListener{
        /**
         * Receives the adapter's current list and the tapped row's bound position.
         */
        void OnItemClick(List<AvRoomListBean.BodyContentBean> dataBean, int position);

    }

}
