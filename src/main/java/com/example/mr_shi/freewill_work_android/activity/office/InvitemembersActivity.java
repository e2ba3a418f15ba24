/*
 * Invites a user into an office by mobile number. Office id and name come from the intent: the
 * name only changes the title, while the id is posted with the phone and the logged-in user's id.
 * The screen closes on success and stays open on a server error, showing its message so the number
 * can be corrected.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.AddInviteBean;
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
 * 按手机号邀请成员加入办公室；isback为"1"时显示返回
 */
public class InvitemembersActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "InvitemembersActivity";
    private EditText etPhone;
    private String officeId;
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitemembers);
        officeId = getIntent().getStringExtra("officeId");
        String officeName = getIntent().getStringExtra("officeName");
        // The stored login must exist, because addOfficeMember reads its body id.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        etPhone = findViewById(R.id.et_phone);
        if (!TextUtils.isEmpty(officeName)) {
            ((TextView) findViewById(R.id.tv_title)).setText("邀请成员加入" + officeName);
        }
        View back = findViewById(R.id.back);
        // Back shows only when the caller passes isback "1"; otherwise it is INVISIBLE, which
        // keeps its space in the layout.
        back.setVisibility("1".equals(getIntent().getStringExtra("isback")) ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.tv_invite).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_invite:
                // Trimmed, so input of only spaces counts as empty and no request is sent.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                addOfficeMember(phone);
                break;
        }
    }

    private void addOfficeMember(String phone) {
        Map<String, Object> map = new HashMap<>();
        // Null if the caller passed no officeId extra.
        map.put("OfficeId", officeId);
        map.put("MobileNumber", phone);
        map.put("CurrentUserInfoId", logingBean.getBodyContent().getId());
        LoanService.getAddOfficeMember(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(InvitemembersActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: " + response);
                AddInviteBean bean = new Gson().fromJson(response, AddInviteBean.class);
                if (bean.getCodeStatus() == 20000) {
                    ToastUtil.showToast(InvitemembersActivity.this, "邀请成功");
                    // Closes only on the success code; a failure keeps the typed number in place.
                    finish();
                } else {
                    ToastUtil.showToast(InvitemembersActivity.this, bean.getMessage());
                }
            }
        });
    }
}
