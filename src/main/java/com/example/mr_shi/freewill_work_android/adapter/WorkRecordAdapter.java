/*
 * Binds each member of a WorkRecordBean list into one row of a BaseQuickAdapter list: display
 * name, total time string and a head image.
 */
package com.example.mr_shi.freewill_work_android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.WorkRecordBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.List;

/**
 * 上班记录：每人本月总时长
 */
public class WorkRecordAdapter extends BaseQuickAdapter<WorkRecordBean.BodyContentBean.ListBean, BaseViewHolder> {
    public WorkRecordAdapter(int layoutResId, List<WorkRecordBean.BodyContentBean.ListBean> data) {
        // The layout id comes from the caller, so that layout must contain tv_name, tv_time and
        // iv_head.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRecordBean.BodyContentBean.ListBean item) {
        // The real name wins; the nickname is shown only when the real name is null or empty.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRealName()) ? item.getNickName() : item.getRealName());
        helper.setText(R.id.tv_time, item.getTotal_time_str());
        GlideUtils.GildeCircle(mContext, item.getProfilePicture(), R.mipmap.head_def, helper.getView(R.id.iv_head));
    }
}
