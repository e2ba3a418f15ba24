/*
 * Lets the user name a discussion group, describe its purpose, pick members of the current office
 * and create the group through TeamCreateHelper. On start it reads the stored login, sets up two
 * lists and fetches the office members. Taps in the member list flip each member's selection flag,
 * and the selected members' heads then take the place of the add-invite row. The two text fields
 * feed teamName and teamInfo through one TextWatcher. The confirm button checks the name and the
 * selection before it creates the group, and the screen closes only on success.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.InviteHeadAdapter;
import com.example.mr_shi.freewill_work_android.adapter.office.SelectInviteAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.OfficeMemberBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.example.mr_shi.freewill_work_android.utils.yunxin.TeamCreateHelper;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CreatRoomActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = "CreatRoomActivity" ;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.et_teamname)
    EditText etTeamname;
    @BindView(R.id.et_them)
    EditText etThem;
    @BindView(R.id.et_addinvite)
    EditText etAddinvite;
    @BindView(R.id.rl_cirfim)
    RelativeLayout rlCirfim;
    @BindView(R.id.rl_addinvite)
    RelativeLayout rlAddinvite;
    @BindView(R.id.recy_head)
    RecyclerView recyHead;
    @BindView(R.id.recy_invite)
    RecyclerView recyInvite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 主题名称
     */
    private String teamName;
    /**
     * 主题用途
     */
    private String teamInfo;

    /**
     * 群邀请适配
     */
    private SelectInviteAdapter selectInviteAdapter = null;

    /**
     * 头像适配器
     */
    private InviteHeadAdapter inviteHeadAdapter = null;

    /**
     * Backing list for the member adapter; it starts empty and stays empty until the member
     * request succeeds.
     */
    private List<OfficeMemberBean.BodyContentBean> officeList = new ArrayList<>();

    /**
     * Initial list for the head strip; later contents come from the selected members through
     * UpdateList.
     */
    private List<String> HeadList = new ArrayList<>();

    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_room);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The activity is the watcher for both fields, so an edit in either one refreshes both
        // teamName and teamInfo.
        etTeamname.addTextChangedListener(this);
        etThem.addTextChangedListener(this);
        // The logged-in user is read back from stored JSON. getMembers() dereferences it, so this
        // must run before getMembers().
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        // Horizontal strip that shows the heads of the selected members.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        recyHead.setLayoutManager(layoutManager);
        inviteHeadAdapter = new InviteHeadAdapter(this, HeadList);
        recyHead.setAdapter(inviteHeadAdapter);

        // Vertical list of office members that the user can tick.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyInvite.setLayoutManager(layoutManager1);
        selectInviteAdapter = new SelectInviteAdapter(this, officeList);
        recyInvite.setAdapter(selectInviteAdapter);
        selectInviteAdapter.setOnItemClick(new SelectInviteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<OfficeMemberBean.BodyContentBean> list, int position) {
                // isSelect works as a 0/1 flag: 0 becomes 1 and 1 becomes 0. Any other value
                // leaves the member unchanged, but the views below are still refreshed.
                switch (list.get(position).getIsSelect()){
                    case 0:
                        if (selectInviteAdapter!=null){
                            list.get(position).setIsSelect(1);
                            selectInviteAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        if (selectInviteAdapter!=null){
                            list.get(position).setIsSelect(0);
                            selectInviteAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // The head strip and the add-invite row swap places. With at least one selected
                // head the strip shows and the row hides; when the last member is unticked, the
                // row comes back.
                if (selectInviteAdapter!=null){
                    if (selectInviteAdapter.getSelectHeadList().size()>0){
                        recyHead.setVisibility(View.VISIBLE);
                        rlAddinvite.setVisibility(View.GONE);
                    }else {
                        recyHead.setVisibility(View.GONE);
                        rlAddinvite.setVisibility(View.VISIBLE);
                    }
                    if (inviteHeadAdapter!=null){
                        // Pushes the current selected heads to the strip after every tap, so the
                        // strip follows the ticks in the member list.
                        inviteHeadAdapter.UpdateList(selectInviteAdapter.getSelectHeadList());
                    }
                }
            }
        });
        // Runs last so that logingBean and selectInviteAdapter already exist when the request is
        // built and when the response arrives.
        getMembers();
    }

    /**
     * 获取办公室成员
     */
    private void getMembers() {
        Map<String,String> map = new HashMap<>();
        map.put("officeId",Preferences.getOfficeId());
        // Takes the user id from the login loaded in initView.
        map.put("currentUserId",logingBean.getBodyContent().getId());
        LoanService.getOfficeMembersByOfficeId(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the invite list stays empty and the user gets a hint.
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(CreatRoomActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                OfficeMemberBean bean = new Gson().fromJson(response, OfficeMemberBean.class);
                // 20000 is the success status. Any other status, or an empty or null body, leaves
                // the member list as it was and shows no message.
                if (bean.getCodeStatus()==20000){
                    if (bean.getBodyContent()!=null&&bean.getBodyContent().size()>0){
                        if (selectInviteAdapter!=null){
                            selectInviteAdapter.UpdateList(bean.getBodyContent());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change. A field that has never changed stays null until
        // some field changes, so teamInfo can reach createNormalTeam as null when only the name
        // was typed.
        teamName = etTeamname.getText().toString();
        teamInfo = etThem.getText().toString();
    }

    @OnClick({R.id.back, R.id.rl_cirfim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_cirfim:
                // TextUtils.isEmpty treats null and "" the same way, so a name that was typed and
                // then erased is refused too.
                if (TextUtils.isEmpty(teamName)){
                    ToastUtil.showToast(this,"请输入讨论组名字");
                    return;
                }
                if (selectInviteAdapter==null){
                    ToastUtil.showToast(this,"请邀请办公室成员进入该讨论组");
                    return;
                }
                // The group is not created while no member is ticked.
                if (selectInviteAdapter.getSelectList().size()==0){
                    ToastUtil.showToast(this,"请邀请办公室成员进入该讨论组");
                    return;
                }
                if (selectInviteAdapter.getSelectList()==null){
                    ToastUtil.showToast(this,"请邀请办公室成员进入该讨论组");
                    return;
                }
                // Copies the selected entries into a new list, which is then handed to the helper.
                List<String> contacts = new ArrayList<>();
                if (selectInviteAdapter !=null&& selectInviteAdapter.getSelectList().size()>0){
                    contacts.addAll(selectInviteAdapter.getSelectList());
                }
                // Only onSuccess acts. On failure or exception the screen stays open with the
                // entered values, and the user can tap confirm again.
                TeamCreateHelper.createNormalTeam(this, contacts, teamName, teamInfo, true,
                        new RequestCallback<CreateTeamResult>() {
                            @Override
                            public void onSuccess(CreateTeamResult param) {
                                // Closes the screen once the group has been created.
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                break;
        }
    }
}
