/*
 * Shows the members of an office as a list grouped by member type, with a header label on the
 * first row of each type, and lets the user delete a member or toggle leader status. Binding reads
 * from one shared list, and a "设为组长"/"取消组长" tap is passed to the listener, which must change the
 * data and hand it back through UpdateList. Deletion goes from the row's button to a confirm
 * dialog (Clean) and then to a server request (EscOffice), whose callback removes the member from
 * the list and refreshes all rows.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.DelectOfficeBean;
import com.example.mr_shi.freewill_work_android.bean.OfficeMemberBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ManageOfficeAdapter extends RecyclerView.Adapter<ManageOfficeAdapter.ViewHolder> {

    private static final String TAG = "AvRoomAdapter";
    private int selectorPosition;
    private Context context;
    private boolean isFirst = false;
    /**
     * The caller's list object is kept rather than copied, so listener callbacks, deletions and
     * outside edits all change the same rows the adapter binds.
     */
    private List<OfficeMemberBean.BodyContentBean> dataBeans;
    private boolean isClick = false;
    /**
     * Stays null until setOnItemClick is called; until then row taps and leader-button taps do
     * nothing, while the delete button still works.
     */
    private OnItemClickListener listener;

    public ManageOfficeAdapter(Context context, List<OfficeMemberBean.BodyContentBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manageoffice, parent, false);
        return new ViewHolder(view);
    }


    /**
     * A null list is swapped for an empty one, so getItemCount and binding never see null and the
     * list simply shows no rows.
     */
    public void UpdateList(List<OfficeMemberBean.BodyContentBean> dataBeans) {
        if (dataBeans == null) {
            this.dataBeans = new ArrayList<>();
        } else {
            this.dataBeans = dataBeans;
        }
        // While isClick is true the new list is stored but no refresh is requested, so the screen
        // keeps showing old rows until the next notify.
        if (!isClick) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The header shows only on the first row of each memberType, which assumes rows of one
        // type sit together. With types [2,2,1,1], getPositionForSection gives 0 for type 2 and 2
        // for type 1, so rows 0 and 2 get headers; if the order were [2,1,2], row 2 would get
        // none.
        if (position == getPositionForSection(dataBeans.get(position).getMemberType())) {
            holder.tvType.setVisibility(View.VISIBLE);
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        // memberType 2 gets the leader header and a grey "取消组长" button; every other value,
        // including unknown ones, is shown as an ordinary member with a green "设为组长" button.
        if (dataBeans.get(position).getMemberType() == 2) {
            holder.tvType.setText("组长");
            holder.tvManage.setBackgroundResource(R.drawable.avroom_nole);
            holder.tvManage.setTextColor(Color.parseColor("#7A7A7A"));
            holder.tvManage.setText("取消组长");
        } else {
            holder.tvType.setText("成员");
            holder.tvManage.setBackgroundResource(R.drawable.avroom_bg);
            holder.tvManage.setTextColor(Color.parseColor("#4EB262"));
            holder.tvManage.setText("设为组长");
        }
        // The real name is preferred; the nickname is shown only when the real name is null or
        // empty.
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
                    // The listener receives the adapter's own list, so any change it makes to an
                    // element is seen on the next bind.
                    listener.OnItemClick(dataBeans, position);
                }
            }
        });
        holder.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button only opens the confirm dialog; nothing is sent until the user
                // confirms.
                Clean("确定删除成员？\n删除后该成员将会被移出办公室", dataBeans.get(position), position);
            }
        });
        holder.tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The memberType is read again at tap time, and the adapter never changes it
                // itself; the listener has to update the bean and refresh the list.
                if (dataBeans.get(position).getMemberType() == 2) {
                    if (listener != null) {
                        listener.OnMemberTypeClick(dataBeans, position);
                    }
                } else {
                    if (listener != null) {
                        listener.OnMemberTypeClick1(dataBeans, position);
                    }
                }
            }
        });
    }


    /**
     * 提示删除房间内成员弹窗
     */
    public void Clean(String msg, final OfficeMemberBean.BodyContentBean listBean, final int pos) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        // Cancelable, so a back press or a tap outside closes the dialog without deleting, just
        // like the cancel button.
        final AlertDialog alertDialog = dialog.create();
        final View view = View.inflate(context, R.layout.delete_comment, null);
        ((TextView) view.findViewById(R.id.prompt_content)).setText(msg);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = view.findViewById(R.id.btn_comfirm);
        btn_comfirm.setText("确认删除");
        btn_comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is only started here and the dialog closes at once; the row
                // disappears later, and only if the server response allows it.
                EscOffice(listBean, pos);
                alertDialog.dismiss();
            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The custom view is installed after show(), because the first show() builds the
        // AlertDialog's own layout into the window and would overwrite a view set earlier.
        alertDialog.getWindow().setContentView(view);

    }

    /**
     * 返回第一个该成员类型所在的位置，没有则返回 -1
     */
    public int getPositionForSection(int memberType) {
        // A linear scan from the start, run once for each bound row, so a full rebind costs time
        // proportional to the square of the list size.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (memberType == dataBeans.get(i).getMemberType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks the server to remove the member. The row is dropped locally only when codeStatus is
     * 20000 and bodyContent is true; a failed request shows a network hint.
     */
    private void EscOffice(OfficeMemberBean.BodyContentBean listBean, final int pos) {
        // The member's office id, user id and mobile number identify who is removed from which
        // office.
        Map<String, Object> map = new HashMap<>();
        map.put("OfficeId", listBean.getOfficeId());
        map.put("CurrentUserInfoId", listBean.getUserInfoId());
        map.put("MobileNumber", listBean.getMobileNumber());
        LoanService.getDeleteOfficeMember(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                // On a network failure only a toast is shown; the list and the dialog state are
                // left as they were.
                ToastUtil.showToast(context, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                DelectOfficeBean delectOfficeBean = new Gson().fromJson(response, DelectOfficeBean.class);
                if (delectOfficeBean.getCodeStatus() == 20000) {
                    if (delectOfficeBean.isBodyContent()) {
                        // Removes the member itself, as the index captured when the dialog opened
                        // may have shifted since.
                        dataBeans.remove(listBean);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获得所有被选中的
     */
    public List<String> getSelectList() {
        // Collects the userInfoId of every row whose isSelect is 1, in list order; if none are
        // selected the result is an empty list.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getIsSelect() == 1) {
                lists.add(dataBeans.get(i).getUserInfoId());
            }
        }
        return lists;
    }

    /**
     * 获取所选头像
     */
    public List<String> getSelectHeadList() {
        // Uses the same filter and order as getSelectList, so index i here is the picture of the
        // user at index i there.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getIsSelect() == 1) {
                lists.add(dataBeans.get(i).getProfilePicture());
            }
        }
        return lists;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(List<OfficeMemberBean.BodyContentBean> listBeans, int pos);

        public void OnMemberTypeClick(List<OfficeMemberBean.BodyContentBean> listBeans, int pos);

        public void OnMemberTypeClick1(List<OfficeMemberBean.BodyContentBean> listBeans, int pos);
    }

    /**
     * Holds the row's views, looked up once when the row is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVideo;
        private TextView tvName;
        private ImageView ivGif;
        private ImageView ivhead;
        private TextView tvManage;
        private TextView tvType;

        public ViewHolder(View view) {
            super(view);
            tvVideo = view.findViewById(R.id.tv_video);
            tvName = view.findViewById(R.id.tv_name);
            ivGif = view.findViewById(R.id.iv_gif);
            ivhead = view.findViewById(R.id.iv_head);
            tvType = view.findViewById(R.id.tv_type);
            tvManage = view.findViewById(R.id.tv_manage);
        }
    }
}
