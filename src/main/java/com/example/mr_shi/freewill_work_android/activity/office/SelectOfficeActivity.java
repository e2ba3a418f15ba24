/*
 * Lists the logged-in user's offices, lets them create one, and enters the app for the office they
 * tap. getOffices fills the adapter and shows the create row when the server flags it; addOffice
 * posts the typed name and reloads the list. Tapping a row marks it, sets the boss flag, then runs
 * getIMToken followed by loginIM. Only after the IM login succeeds are the flag, IM credentials
 * and office saved, and MainActivity is started on a cleared task. A failed step stops the chain
 * with a toast and leaves the saved office as it was.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.SelectOfficeAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.AddOfficeBean;
import com.example.mr_shi.freewill_work_android.bean.ImtokenBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.SelectOfficeBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.Sputils;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择办公室：登录后或从“我的”切换办公室（isShow 为 "2" 时可返回）。
 * 选中后取云信令牌登录，保存账号和办公室，进入主界面。
 */
public class SelectOfficeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SelectOfficeActivity";
    private SelectOfficeAdapter selectOfficeAdapter;
    private LogingBean logingBean;
    private View llCreate;
    private EditText etOfficeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_office);
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        View back = findViewById(R.id.back);
        // Only isShow "2" shows back; any other or missing value removes it from the layout.
        back.setVisibility("2".equals(getIntent().getStringExtra("isShow")) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
        llCreate = findViewById(R.id.ll_create);
        etOfficeName = findViewById(R.id.et_office_name);
        findViewById(R.id.tv_create).setOnClickListener(this);
        RecyclerView rvOffice = findViewById(R.id.rv_office);
        rvOffice.setLayoutManager(new LinearLayoutManager(this));
        selectOfficeAdapter = new SelectOfficeAdapter(R.layout.item_select_office, null);
        selectOfficeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // changeState runs before the token request and is not undone if a later step
                // fails.
                selectOfficeAdapter.changeState(position);
                getIMToken(selectOfficeAdapter.getData().get(position));
            }
        });
        rvOffice.setAdapter(selectOfficeAdapter);
        getOffices();
    }

    @Override
    public void onClick(View v) {
        // Only back and tv_create have this listener, so any other click creates an office.
        if (v.getId() == R.id.back) {
            finish();
        } else {
            addOffice();
        }
    }

    private void getOffices() {
        Map<String, String> map = new HashMap<>();
        map.put("userInfoId", logingBean.getBodyContent().getId());
        LoanService.getOfficesByUserInfoId(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(SelectOfficeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                SelectOfficeBean bean = new Gson().fromJson(response, SelectOfficeBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // Office rows are nested in BodyContent.list; IsShowCreate 1 shows the create
                    // row, any other value hides it.
                    selectOfficeAdapter.setNewData(bean.getBodyContent().getList());
                    llCreate.setVisibility(bean.getBodyContent().getIsShowCreate() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showToast(SelectOfficeActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void addOffice() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserInfoId", logingBean.getBodyContent().getId());
        map.put("OfficeName", etOfficeName.getText().toString());
        LoanService.getAddOffice(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(SelectOfficeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                AddOfficeBean bean = new Gson().fromJson(response, AddOfficeBean.class);
                if (bean.getCodeStatus() == 20000) {
                    ToastUtil.showToast(SelectOfficeActivity.this, "创建成功");
                    // The input is cleared only on success, then the list reloads so the new
                    // office appears.
                    etOfficeName.setText("");
                    getOffices();
                } else {
                    ToastUtil.showToast(SelectOfficeActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * 云信账号是该办公室的成员Id；创建者即老板（与适配器高亮的规则相同）
     */
    private void getIMToken(final SelectOfficeBean.BodyContentBean.ListBean office) {
        // E.g. an office whose userInfoId equals the login id makes isBoos true; it is set in
        // memory now and persisted only in loginIM's success callback.
        FreewillApplication.isBoos = office.getUserInfoId().equals(logingBean.getBodyContent().getId());
        Map<String, String> map = new HashMap<>();
        map.put("officeId", office.getId());
        map.put("userInfoId", logingBean.getBodyContent().getId());
        LoanService.getIMToken(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(SelectOfficeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                ImtokenBean bean = new Gson().fromJson(response, ImtokenBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // The office is passed along so it is saved only once the IM login succeeds.
                    loginIM(office, bean.getBodyContent().getId(), bean.getBodyContent().getToken());
                } else {
                    ToastUtil.showToast(SelectOfficeActivity.this, bean.getMessage());
                }
            }
        });
    }

    private void loginIM(final SelectOfficeBean.BodyContentBean.ListBean office, final String account, final String token) {
        // Office, account and token reach the callback as final parameters; nothing is stored
        // before onSuccess.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Saved under the key FreewillApplication reads in onCreate, so the role survives
                // a restart.
                Sputils.put(SelectOfficeActivity.this, FreewillApplication.KEY_IS_BOOS, FreewillApplication.isBoos);
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(token);
                Preferences.saveOfficeId(office.getId());
                Preferences.saveOfficeName(office.getOfficeName());
                Intent intent = new Intent(SelectOfficeActivity.this, MainActivity.class);
                // 切换办公室时关掉旧的主界面
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Shows the SDK's failure code as is; nothing is saved on this path.
                ToastUtil.showToast(SelectOfficeActivity.this, "登录失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.showToast(SelectOfficeActivity.this, "登录失败");
            }
        });
    }
}
