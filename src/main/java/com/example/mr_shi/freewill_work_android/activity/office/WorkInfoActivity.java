package com.example.mr_shi.freewill_work_android.activity.office;

import com.example.mr_shi.freewill_work_android.base.BaseActivity;

public class WorkInfoActivity extends BaseActivity {
}
