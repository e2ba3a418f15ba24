package com.example.mr_shi.freewill_work_android.activity;

import com.example.mr_shi.freewill_work_android.base.BaseActivity;

public class UnderstandWorkActivity extends BaseActivity {
}
