/*
 * Binds order rows: the buyer's display name, a round avatar, the days and usage time, and the
 * amount, using the layout passed to the constructor.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.OrdersBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;

import java.util.List;

public class OfficeOrderAdapter extends BaseQuickAdapter<OrdersBean.BodyContentBean,BaseViewHolder> {
    public OfficeOrderAdapter(int layoutResId, List<OrdersBean.BodyContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersBean.BodyContentBean item) {
        if (TextUtils.isEmpty(item.getRealName())) {
            helper.setText(R.id.tv_name, item.getNickName());
        } else {
            helper.setText(R.id.tv_name, item.getRealName());
        }
        GlideUtils.GildeCircle(mContext, item.getProfilePicture(), R.mipmap.head_def, helper.getView(R.id.iv_head));
        // For 3 days and a use time of "9:00-18:00" this shows "3天| 9:00-18:00".
        helper.setText(R.id.tv_time, item.getDays() + "天| " + item.getUseTime());
        // The amount is wrapped in currency signs as is, so 25 becomes "￥25元", with no rounding or
        // formatting.
        helper.setText(R.id.tv_money, "￥" + item.getAmount() + "元");
    }
}
