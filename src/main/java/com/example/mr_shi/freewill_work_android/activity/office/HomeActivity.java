/*
 * Shows one office member's profile. The member id arrives in the intent extra "Id" and is sent to
 * the server. A success response is parsed with the login bean type, and its fields fill the
 * avatar, name, job and phone views; any other code shows the server message and leaves the views
 * unset.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.GlideUtils;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 成员主页：按办公室成员 Id 查看姓名、头像、职位和电话
 */
public class HomeActivity extends BaseActivity {
    private static final String TAG = "HomeActivity";
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvJob;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvJob = findViewById(R.id.tv_job);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra puts a null memberId into the request parameters.
        getUserInfo(getIntent().getStringExtra("Id"));
    }

    /**
     * 查看某个人员详细信息
     */
    private void getUserInfo(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        LoanService.getUserInfoByMemberId(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(HomeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                // The answer is a user record, the same shape as the login bean's body.
                LogingBean bean = new Gson().fromJson(response, LogingBean.class);
                if (bean.getCodeStatus() == 20000) {
                    LogingBean.BodyContentBean user = bean.getBodyContent();
                    // A null or empty realName falls back to nickName, so the name view is never
                    // left on an empty real name when a nickname exists.
                    if (TextUtils.isEmpty(user.getRealName())) {
                        tvName.setText(user.getNickName());
                    } else {
                        tvName.setText(user.getRealName());
                    }
                    GlideUtils.GildeCircle(HomeActivity.this, user.getProfilePicture(), R.mipmap.head_def, ivHead);
                    tvJob.setText(user.getJobFunction());
                    // Job and phone are set as returned, with no fallback when they are missing.
                    tvPhone.setText(user.getMobileNumber());
                } else {
                    ToastUtil.showToast(HomeActivity.this, bean.getMessage());
                }
            }
        });
    }
}
