/*
 * Shows one member's work record for a month: a title with the member's name, a total, and one row
 * per day listing that day's time ranges. onCreate restores the member from the BodyContent extra
 * as JSON and reads the TimeYear and TimeString extras. getWorkTime then asks the server for that
 * member's times in the office stored in Preferences. The response fills tvSum and rebuilds llDays
 * from scratch.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.WorkRecordBean;
import com.example.mr_shi.freewill_work_android.bean.WorkRecordInfoBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 某个成员一个月的上班记录：总时长和每天的上班时间段
 */
public class WorkInfoActivity extends BaseActivity {
    private static final String TAG = "WorkInfoActivity";
    private TextView tvSum;
    private LinearLayout llDays;
    /**
     * Parsed in onCreate from the JSON string passed as the BodyContent extra; getWorkTime needs
     * its userInfoId, so onCreate must set it first.
     */
    private WorkRecordBean.BodyContentBean.ListBean member;
    /**
     * Month key from the TimeYear extra, sent unchanged as the month parameter.
     */
    private String TimeYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_info);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        member = new Gson().fromJson(getIntent().getStringExtra("BodyContent"), WorkRecordBean.BodyContentBean.ListBean.class);
        TimeYear = getIntent().getStringExtra("TimeYear");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(member.getRealName()) ? member.getNickName() : member.getRealName());
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("TimeString"));
        tvSum = findViewById(R.id.tv_sum);
        llDays = findViewById(R.id.ll_days);
        // getWorkTime runs last because its callback writes to tvSum and llDays, which must
        // already be found.
        getWorkTime();
    }

    private void getWorkTime() {
        Map<String, String> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        map.put("userInfoId", member.getUserInfoId());
        map.put("month", TimeYear);
        LoanService.getOfficeWorkTimeByOfficeAndUserInfoId(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(WorkInfoActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                WorkRecordInfoBean bean = new Gson().fromJson(response, WorkRecordInfoBean.class);
                // A status other than 20000 shows the server message and leaves the previous total
                // and rows as they were.
                if (bean.getCodeStatus() != 20000) {
                    ToastUtil.showToast(WorkInfoActivity.this, bean.getMessage());
                    return;
                }
                tvSum.setText("总计： " + bean.getBodyContent().getSumWorkTime_Str());
                // Old rows are cleared before the list check, so a null list leaves the total with
                // no day rows, and a repeated response never duplicates rows.
                llDays.removeAllViews();
                if (bean.getBodyContent().getList() == null) {
                    return;
                }
                // 每天一行：日期，下面是当天的时间段和时长
                for (WorkRecordInfoBean.BodyContentBean.ListBean day : bean.getBodyContent().getList()) {
                    // Inflating against llDays with attachToRoot false gives the row the parent's
                    // layout params; addView below attaches it exactly once.
                    View item = getLayoutInflater().inflate(R.layout.item_work_info, llDays, false);
                    ((TextView) item.findViewById(R.id.tv_date)).setText(day.getDate_Str());
                    StringBuilder details = new StringBuilder();
                    if (day.getDetails() != null) {
                        for (WorkRecordInfoBean.BodyContentBean.ListBean.DetailsBean detail : day.getDetails()) {
                            // A newline goes only between entries: two details give "range1
                            // time1\nrange2  time2", and a day with null details shows an empty
                            // text.
                            details.append(details.length() > 0 ? "\n" : "").append(detail.getWorkTimeRange()).append("  ").append(detail.getWorkTimeStr());
                        }
                    }
                    ((TextView) item.findViewById(R.id.tv_details)).setText(details);
                    llDays.addView(item);
                }
            }
        });
    }
}
