package com.example.mr_shi.freewill_work_android.login;

import com.example.mr_shi.freewill_work_android.base.BaseActivity;

public class UserDataActivity extends BaseActivity {
}
