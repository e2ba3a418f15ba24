/*
 * Shows the installed version name and checks the server for a newer Android client when the
 * version row is tapped. onCreate stores versionCode for checkUpdate. checkUpdate posts
 * ClientType=Android and compares the reply's ClientCurrentVersion with that stored code. A newer
 * version with a non-empty URL opens that URL in an ACTION_VIEW intent; otherwise a toast shows
 * the server message or 已是最新版本.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.VersionBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 设置：检查更新
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SettingActivity";
    /**
     * Stays 0 when the package lookup fails, so any server version above 0 then counts as newer.
     */
    private int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_setting);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_version).setOnClickListener(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            ((TextView) findViewById(R.id.tv_version)).setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged: the version label keeps its layout text and the update
            // check still runs.
            Log.d(TAG, "versionCode: ", e);
        }
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, and the view id selects the action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_version:
                checkUpdate();
                break;
        }
    }

    private void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("ClientType", "Android");
        LoanService.getCheckClientUpdate(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(SettingActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                VersionBean bean = new Gson().fromJson(response, VersionBean.class);
                // A status other than 20000 shows the server's message. Otherwise an equal or
                // lower version, or an empty URL, falls through to the up-to-date toast. For
                // example, installed 5 with server 6 and a URL opens the link, while server 5
                // shows the toast.
                if (bean.getCodeStatus() != 20000) {
                    ToastUtil.showToast(SettingActivity.this, bean.getMessage());
                } else if (bean.getBodyContent().getClientCurrentVersion() > versionCode
                        && !TextUtils.isEmpty(bean.getBodyContent().getClientUpdateUrl())) {
                    // 有新版本：打开下载地址
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getBodyContent().getClientUpdateUrl())));
                } else {
                    ToastUtil.showToast(SettingActivity.this, "已是最新版本");
                }
            }
        });
    }
}
