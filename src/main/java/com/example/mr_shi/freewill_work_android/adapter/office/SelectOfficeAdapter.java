/*
 * Binds office tiles that show the office name and an activity icon, styling the tile differently
 * when the office's userInfoId matches the logged-in user. The login data is parsed from
 * preferences once, in the constructor, and each bind compares against that copy. The icon appears
 * only when the office has live or online users.
 */
package com.example.mr_shi.freewill_work_android.adapter.office;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.SelectOfficeBean;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;

import java.util.List;

public class SelectOfficeAdapter extends BaseQuickAdapter<SelectOfficeBean.BodyContentBean.ListBean,BaseViewHolder> {

    private int selectorPosition;
    private boolean isFirst = false;
    private LogingBean logingBean;
    public SelectOfficeAdapter(int layoutResId, List<SelectOfficeBean.BodyContentBean.ListBean> data) {
        super(layoutResId, data);
        // Read once, so a login change afterwards is not reflected until a new adapter is built;
        // the stored login must parse to a bean with a body, or binding fails.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(),LogingBean.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectOfficeBean.BodyContentBean.ListBean item) {
        helper.setText(R.id.tv_office,item.getOfficeName());
        // userInfoId must not be null because equals is called on it. A match gets the
        // office_focus background and the have_bwork icon; any other office gets office_f and
        // have_work.
        if (item.getUserInfoId().equals(logingBean.getBodyContent().getId())){
            helper.getView(R.id.rl_office).setBackgroundResource(R.drawable.office_focus);
            helper.setTextColor(R.id.tv_office, Color.parseColor("#ffffff"));
            // Either count above zero is enough: liveCount 0 with onlineCount 3 still shows the
            // icon, while 0 and 0 hide it.
            if (item.getLiveCount()>0||item.getOnlineCount()>0){
                helper.getView(R.id.iv_have).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_have,R.mipmap.have_bwork);
            }else {
                helper.getView(R.id.iv_have).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.rl_office).setBackgroundResource(R.drawable.office_f);
            helper.setTextColor(R.id.tv_office,Color.parseColor("#ffffff"));
            if (item.getLiveCount()>0||item.getOnlineCount()>0){
                helper.getView(R.id.iv_have).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_have,R.mipmap.have_work);
            }else {
                helper.getView(R.id.iv_have).setVisibility(View.GONE);
            }
        }
    }



    /**
     * Records the given position, sets isFirst and then asks the list to rebind all tiles.
     */
    public void changeState(int selectorPosition) {
        isFirst = true;
        this.selectorPosition = selectorPosition;
        notifyDataSetChanged();
    }
}
