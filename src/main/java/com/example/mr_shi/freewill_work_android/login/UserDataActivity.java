/*
 * Lets the signed-in user edit nickname, real name and job function. onCreate fills the three
 * fields from the login JSON kept in Preferences. The save button sends the fields, with the
 * stored user Id, through LoanService. On a success status the server's whole response replaces
 * the stored login JSON and the screen closes; otherwise the server's message is shown and the
 * edits stay on screen.
 */
package com.example.mr_shi.freewill_work_android.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人资料：修改昵称、真实姓名和职能，保存后存下服务器返回的登录信息
 */
public class UserDataActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UserDataActivity";
    private EditText etNickname;
    private EditText etRealname;
    private EditText etJob;
    /**
     * Parsed once in onCreate and read again on save for the user Id; it is not re-read after a
     * save because the screen then closes.
     */
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_data_title);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(R.string.user_data_save);
        tvNext.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        etNickname = findViewById(R.id.et_nickname);
        etRealname = findViewById(R.id.et_realname);
        etJob = findViewById(R.id.et_job);
        // The screen depends on a login having been stored earlier, since the next lines read
        // BodyContent from the parsed bean.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        etNickname.setText(logingBean.getBodyContent().getNickName());
        etRealname.setText(logingBean.getBodyContent().getRealName());
        etJob.setText(logingBean.getBodyContent().getJobFunction());
    }

    @Override
    public void onClick(View v) {
        // The title-bar save text and the back button share this listener; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_next:
                updateUserInfo();
                break;
        }
    }

    /**
     * Values are sent exactly as typed, empty strings included; nothing is trimmed or checked
     * before the request.
     */
    private void updateUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // The Id comes from the stored login, not from the form, so the update always targets the
        // signed-in user.
        map.put("Id", logingBean.getBodyContent().getId());
        map.put("NickName", etNickname.getText().toString());
        map.put("RealName", etRealname.getText().toString());
        map.put("JobFunction", etJob.getText().toString());
        LoanService.getUpdateUserInfo(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                // A failed request leaves the stored login untouched and keeps the screen open for
                // another try.
                ToastUtil.showToast(UserDataActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                LogingBean bean = new Gson().fromJson(response, LogingBean.class);
                // Only a CodeStatus of 20000 counts as success; any other status keeps the screen
                // open and shows the server's Message.
                if (bean.getCodeStatus() == 20000) {
                    // 我的页面在返回时从这里读出新的资料
                    Preferences.saveLogiongBean(response);
                    ToastUtil.showToast(UserDataActivity.this, "保存成功");
                    finish();
                } else {
                    ToastUtil.showToast(UserDataActivity.this, bean.getMessage());
                }
            }
        });
    }
}
