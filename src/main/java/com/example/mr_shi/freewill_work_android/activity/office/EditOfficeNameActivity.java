/*
 * Lets the user rename the current office. The text field keeps officeName in step through
 * afterTextChanged, and the clear icon empties the field. The next button sends the office id and
 * the new name to the server through LoanService. On the success status the returned name is saved
 * to Preferences and the screen closes; on any other status the server's message is shown.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.EditOfficeNameBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditOfficeNameActivity extends BaseActivity implements TextWatcher{
    private static final String TAG = "EditOfficeNameActivity";
    /**
     * Latest text of the name field; the watcher writes it and the click handler reads it.
     */
    private String officeName ;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_phonenumber)
    EditText tvPhonenumber;
    @BindView(R.id.iv_cacel)
    ImageView ivCacel;
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_office_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvPhonenumber.addTextChangedListener(this);
        // The login is parsed from the stored JSON when the screen starts.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
    }

    @OnClick({R.id.back, R.id.iv_cacel,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_cacel:
                // Clears only when there is text. setText("") also fires afterTextChanged, which
                // sets officeName to "" again.
                if (!TextUtils.isEmpty(officeName)){
                    officeName = "";
                    tvPhonenumber.setText("");
                }
                break;
            case R.id.tv_next:
                // An empty name is not sent to the server.
                if (TextUtils.isEmpty(officeName)) {
                    ToastUtil.showToast(this, "请输入办公室名称");
                    break;
                }
                editOfficeName();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // officeName stays null until the first edit; next refuses it while it is empty.
        officeName = tvPhonenumber.getText().toString();
    }

    /**
     * Builds the request from the stored office id and the current officeName. officeName is never
     * empty here because the next button checks it first.
     */
    private void editOfficeName() {
        Map<String,Object> map = new HashMap<>();
        map.put("Id",Preferences.getOfficeId());
        map.put("OfficeName",officeName);
        LoanService.getEditOffic(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(EditOfficeNameActivity.this,"请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                EditOfficeNameBean bean = new Gson().fromJson(response, EditOfficeNameBean.class);
                // 20000 marks success. The name saved is the one in the response body, not the
                // field's text, so Preferences keeps whatever the server returned.
                if (bean.getCodeStatus()==20000){
                    Preferences.saveOfficeName(bean.getBodyContent().getOfficeName());
                    ToastUtil.showToast(EditOfficeNameActivity.this,"修改成功");
                    finish();
                }else {
                    // On any other status the server's message is shown and the screen stays open
                    // for another try.
                    ToastUtil.showToast(EditOfficeNameActivity.this,bean.getMessage());
                }
            }
        });
    }
}
