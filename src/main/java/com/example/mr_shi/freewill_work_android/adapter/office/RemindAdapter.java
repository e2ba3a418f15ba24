/*
 * Lists reminders with their sender, time and content, and removes one after a confirm dialog and
 * a server request. The row's delete area opens Clean with the bound item, confirming calls
 * DelectRemids, and the response callback removes that same item from the adapter's data and
 * refreshes every row.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.DelectRemidsBean;
import com.example.mr_shi.freewill_work_android.bean.RemindBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RemindAdapter extends BaseQuickAdapter<RemindBean.BodyContentBean, BaseViewHolder> {
    private static final String TAG = "RemindAdapter";
    private boolean isFirst = false;
    private int selectorPosition;

    public RemindAdapter(int layoutResId, List<RemindBean.BodyContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RemindBean.BodyContentBean item) {
        // Only the nickname is shown here; unlike the other member lists, there is no fallback to
        // a real name.
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_time, item.getCreateDateTimeText());
        // A messageType of "file" shows the file name and anything else shows the message text;
        // messageType must not be null, because equals is called on it.
        if (item.getMessageType().equals("file")) {
            helper.setText(R.id.tv_content, item.getFileName());
        } else {
            helper.setText(R.id.tv_content, item.getMessageContent());
        }
        // The bean itself is captured, not the position, so the dialog and request act on this
        // reminder even if rows move before the tap.
        helper.getView(R.id.rl_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clean("确定移除该提醒栏？", item);
            }
        });
    }

    /**
     * 提示移除提醒栏弹窗
     */
    public void Clean(String msg, final RemindBean.BodyContentBean listBean) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();
        final View view = View.inflate(mContext, R.layout.delete_comment, null);
        ((TextView) view.findViewById(R.id.prompt_content)).setText(msg);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        (view.findViewById(R.id.title)).setVisibility(View.GONE);
        TextView btn_comfirm = view.findViewById(R.id.btn_comfirm);
        btn_comfirm.setText("移除");
        btn_comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DelectRemids(listBean);
                // The request is started and the dialog closes without waiting for the response.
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
        // Set after show(), because the first show() installs the AlertDialog's own layout and
        // would replace a view set earlier.
        alertDialog.getWindow().setContentView(view);
    }

    /**
     * 移除提醒栏
     */
    private void DelectRemids(final RemindBean.BodyContentBean listBean) {
        Map<String,Object> map=new HashMap<>();
        // The host member id of the reminder is sent as the current member, together with the
        // reminder's own Id.
        map.put("CurrentMemberId",listBean.getHostMemberId());
        map.put("Id",listBean.getId());
        LoanService.getDeleteOfficeReminder(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                // A failed request only shows a toast, so the reminder stays in the list.
                ToastUtil.showToast(mContext, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: "+response);
                DelectRemidsBean delectRemidsBean = new Gson().fromJson(response, DelectRemidsBean.class);
                // The item leaves the list only when codeStatus is 20000 and bodyContent is true;
                // any other response changes nothing on screen.
                if (delectRemidsBean.getCodeStatus()==20000){
                    if (delectRemidsBean.isBodyContent()){
                        // Removed by object rather than index, so the right row goes even if
                        // positions shifted while the request was running.
                        getData().remove(listBean);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
