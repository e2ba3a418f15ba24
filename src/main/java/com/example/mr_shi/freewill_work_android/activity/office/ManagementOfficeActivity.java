/*
 * Lets the office creator rename the office and manage its members. onCreate builds the member
 * list and fetches it; the response drops the current user, sorts the rest and replaces the
 * adapter data. Adapter callbacks change a member's role through setMemberType, which refetches
 * the whole list on confirmed success, so order and roles always come from the server. The name is
 * reread from Preferences in onResume, so it refreshes on return from EditOfficeNameActivity.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.ManageOfficeAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.MemberTypeBean;
import com.example.mr_shi.freewill_work_android.bean.OfficeMemberBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 管理办公室：修改名称，成员列表（组长在前），删除成员、设置或取消组长
 */
public class ManagementOfficeActivity extends BaseActivity implements View.OnClickListener, ManageOfficeAdapter.OnItemClickListener {
    private static final String TAG = "ManagementOffice";
    private TextView tvOfficeName;
    private ManageOfficeAdapter manageOfficeAdapter = null;
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_office);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_manage_office);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_office_name).setOnClickListener(this);
        tvOfficeName = findViewById(R.id.tv_office_name);
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        RecyclerView rvMember = findViewById(R.id.rv_member);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; UpdateList replaces the contents after each successful load.
        manageOfficeAdapter = new ManageOfficeAdapter(this, new ArrayList<OfficeMemberBean.BodyContentBean>());
        manageOfficeAdapter.setOnItemClick(this);
        rvMember.setAdapter(manageOfficeAdapter);
        getMembers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 改名回来后显示新名称
        tvOfficeName.setText(Preferences.getOfficeName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_office_name:
                startActivity(new Intent(this, EditOfficeNameActivity.class));
                break;
        }
    }

    private void getMembers() {
        Map<String, String> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        // Needs a saved login; the same user id is used in the response to filter the caller out.
        map.put("currentUserId", logingBean.getBodyContent().getId());
        LoanService.getOfficeMembersByOfficeId(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(ManagementOfficeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                OfficeMemberBean bean = new Gson().fromJson(response, OfficeMemberBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // A fresh list each time, so an empty or null body clears the rows.
                    List<OfficeMemberBean.BodyContentBean> list = new ArrayList<>();
                    if (bean.getBodyContent() != null) {
                        // 自己（办公室创建者）不在可管理的成员里
                        for (OfficeMemberBean.BodyContentBean member : bean.getBodyContent()) {
                            // Compares the member's userInfoId, not the officeMemberId that
                            // setMemberType sends.
                            if (!logingBean.getBodyContent().getId().equals(member.getUserInfoId())) {
                                list.add(member);
                            }
                        }
                    }
                    // 组长排在前面
                    Collections.sort(list);
                    manageOfficeAdapter.UpdateList(list);
                } else {
                    ToastUtil.showToast(ManagementOfficeActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * 设置成员身份：2 组长，0 成员
     */
    private void setMemberType(OfficeMemberBean.BodyContentBean member, int type) {
        Map<String, Object> map = new HashMap<>();
        // Id is the membership record id, not the user id; e.g. promoting a member sends their
        // officeMemberId with MemberType 2.
        map.put("Id", member.getOfficeMemberId());
        map.put("OfficeId", member.getOfficeId());
        map.put("MemberType", type);
        LoanService.getSetOfficeMemberType(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(ManagementOfficeActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                MemberTypeBean bean = new Gson().fromJson(response, MemberTypeBean.class);
                // Needs both the success code and a true body; 20000 with a false body is treated
                // as a failure and shows the message.
                if (bean.getCodeStatus() == 20000 && bean.isBodyContent()) {
                    // Reloads instead of editing the row, so the sort regroups the changed member.
                    getMembers();
                } else {
                    ToastUtil.showToast(ManagementOfficeActivity.this, bean.getMessage());
                }
            }
        });
    }

    @Override
    public void OnItemClick(List<OfficeMemberBean.BodyContentBean> listBeans, int pos) {

    }

    @Override
    public void OnMemberTypeClick(List<OfficeMemberBean.BodyContentBean> listBeans, int pos) {
        // 取消组长
        setMemberType(listBeans.get(pos), 0);
    }

    @Override
    public void OnMemberTypeClick1(List<OfficeMemberBean.BodyContentBean> listBeans, int pos) {
        // 设为组长
        setMemberType(listBeans.get(pos), 2);
    }
}
