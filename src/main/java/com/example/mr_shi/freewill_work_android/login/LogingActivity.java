/*
 * Logs a user in with a phone number and an SMS code. onClick validates the input and routes the
 * code button to getCode and the login button to getLoging; both post a map to LoanService and
 * parse the JSON reply with Gson. A successful send starts a 60-second countdown on the code
 * button. A successful login stores the raw response in Preferences, opens SelectOfficeActivity
 * and closes this screen.
 */
package com.example.mr_shi.freewill_work_android.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.office.SelectOfficeActivity;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.CodeBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.CountDownTimerUtils;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录：手机号 + 短信验证码，成功后保存登录信息并选择办公室
 */
public class LogingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LogingActivity";
    private EditText etPhone, etCode;
    /**
     * The code button, also passed to CountDownTimerUtils as the view it counts down on.
     */
    private TextView tvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        findViewById(R.id.tv_loging).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone check comes first and serves both buttons, so neither request is sent with an
        // empty number; trim makes input of only spaces count as empty.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        // Any other id is treated as the login button, which also needs a non-empty code.
        if (v.getId() == R.id.tv_code) {
            getCode(phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        getLoging(phone, code);
    }

    /**
     * 获取验证码，发送成功后按钮倒计时60秒
     */
    private void getCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("MobileNumber", phone);
        LoanService.getCode(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(LogingActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                // Only status 20000 starts the timer, so after an error the button can be tapped
                // again at once.
                if (bean.getCodeStatus() == 20000) {
                    // 60000 ms in steps of 1000 ms gives 60 one-second ticks on tvCode.
                    new CountDownTimerUtils(tvCode, 60000, 1000).start();
                    ToastUtil.showToast(LogingActivity.this, "验证码已发送");
                } else {
                    ToastUtil.showToast(LogingActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void getLoging(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("MobileNumber", phone);
        map.put("Code", code);
        LoanService.getLoging(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(LogingActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                LogingBean bean = new Gson().fromJson(response, LogingBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // 其他页面从这里读取当前用户的Id
                    Preferences.saveLogiongBean(response);
                    startActivity(new Intent(LogingActivity.this, SelectOfficeActivity.class));
                    // finish removes the login screen, so pressing back from SelectOfficeActivity
                    // does not return here.
                    finish();
                } else {
                    ToastUtil.showToast(LogingActivity.this, bean.getMessage());
                }
            }
        });
    }
}
