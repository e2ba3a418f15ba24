/*
 * Lists the reminders sent to the logged-in user in the current office. The login JSON is parsed
 * at fetch time for the user id, which is sent with the saved office id. A success response
 * replaces the adapter data in one setNewData call; an error keeps the list empty and shows a
 * toast.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.RemindAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.RemindBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提醒：当前办公室里别人给我的提醒，可逐条移除
 */
public class RemindActivity extends BaseActivity {
    private static final String TAG = "RemindActivity";
    private RemindAdapter remindAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_remind);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvRemind = findViewById(R.id.rv_remind);
        rvRemind.setLayoutManager(new LinearLayoutManager(this));
        // No rows until getReminders succeeds.
        remindAdapter = new RemindAdapter(R.layout.item_remind, null);
        rvRemind.setAdapter(remindAdapter);
        getReminders();
    }

    private void getReminders() {
        // The stored login must exist, or there is no body to read the user id from.
        LogingBean logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        map.put("userInfoId", logingBean.getBodyContent().getId());
        LoanService.getOfficeReminders(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(RemindActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                RemindBean bean = new Gson().fromJson(response, RemindBean.class);
                if (bean.getCodeStatus() == 20000) {
                    remindAdapter.setNewData(bean.getBodyContent());
                } else {
                    ToastUtil.showToast(RemindActivity.this, bean.getMessage());
                }
            }
        });
    }
}
