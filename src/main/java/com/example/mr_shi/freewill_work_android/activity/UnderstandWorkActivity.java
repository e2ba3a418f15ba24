/*
 * Lists the members of the current office who are online, together with their live streams.
 * onCreate parses the stored login, binds an UnderAdapter to officeList and fetches once; the
 * response callback refills that same list and hands it back to the adapter. The office id comes
 * from Preferences, so the screen follows whichever office was last selected.
 */
package com.example.mr_shi.freewill_work_android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.UnderAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.AvRoomListBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 谁在上班：当前办公室在线成员及其屏幕直播，查看屏幕、试用到期提示和成员主页由 UnderAdapter 打开
 */
public class UnderstandWorkActivity extends BaseActivity {
    private static final String TAG = "UnderstandWorkActivity";
    private RecyclerView recycleView;
    private UnderAdapter underAdapter = null;
    /**
     * Shared with the adapter from construction and refilled in place on each successful response.
     */
    private List<AvRoomListBean.BodyContentBean> officeList = new ArrayList<>();
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_understand_work);
        recycleView = findViewById(R.id.recycle_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stored login JSON; getOfficeList dereferences its body, so a login must have been saved
        // before this screen opens.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        underAdapter = new UnderAdapter(this, officeList);
        recycleView.setAdapter(underAdapter);
        getOfficeList();
    }

    /**
     * 查询在线成员及直播流
     */
    private void getOfficeList() {
        Map<String, String> params = new HashMap<>();
        params.put("officeId", Preferences.getOfficeId());
        params.put("currentUserId", logingBean.getBodyContent().getId());
        LoanService.getOfficeMembersStreamLiveOnlyByOfficeId(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(UnderstandWorkActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                AvRoomListBean bean = new Gson().fromJson(response, AvRoomListBean.class);
                // 20000 is the success code every screen in this document checks; any other code
                // shows the server's message instead.
                if (bean.getCodeStatus() == 20000) {
                    // Cleared first so a repeat call replaces rows rather than appending; a null
                    // body leaves the list empty.
                    officeList.clear();
                    if (bean.getBodyContent() != null) {
                        officeList.addAll(bean.getBodyContent());
                    }
                    underAdapter.UpdateList(officeList);
                } else {
                    ToastUtil.showToast(UnderstandWorkActivity.this, bean.getMessage());
                }
            }
        });
    }
}
