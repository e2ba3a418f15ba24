/*
 * Shows the scan-to-login explanation. Confirm stores the "SHOW" marker through
 * Preferences.saveScan and closes; back closes without storing it.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.view.View;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;

/**
 * 扫码登录说明：确认后记下已看过，之后扫一扫直接打开相机
 */
public class ScaninfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaninfo);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                // Only the confirm path writes the marker.
                Preferences.saveScan("SHOW");
                finish();
                break;
        }
    }
}
