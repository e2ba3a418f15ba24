/*
 * Shows one office's voice room. It loads the office member list from the server, joins the audio
 * room once the shared application flags allow it, and keeps each member's online and speaking
 * marks in step with AVChat state callbacks. initData sets the speaker and microphone state from
 * the isstealth extra, then getOfficeList fetches members and, in its response, may call joinRoom,
 * which registers the state observer before joinRoom2. The observer's join, leave and
 * speaker-report callbacks change officeList entries and report online status to the server. Room
 * state lives in static FreewillApplication flags (isJoinRoom, isCreatRoom, speakerMode,
 * microphoneMute), which hangup resets when the user leaves.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.AvRoomAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.AvRoomListBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.example.mr_shi.freewill_work_android.view.BasePopupWindow;
import com.example.mr_shi.freewill_work_android.view.PopWinPhono;
import com.google.gson.Gson;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.teamavchat.module.SimpleAVChatStateObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class AvRoomActivity extends BaseActivity {
    private static final String TAG ="AvRoomActivity" ;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_des)
    ImageView ivDes;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    /**
     * Parsed from the stored login JSON in initData; getOfficeList reads its body id as
     * currentUserId, so that request must come after initData.
     */
    private LogingBean logingBean = null;
    private AvRoomAdapter avRoomAdapter = null;
    /**
     * The one list the adapter shows. Every status setter below changes entries in this list in
     * place and passes the same list back through UpdateList.
     */
    private List<AvRoomListBean.BodyContentBean> officeList = new ArrayList<>();
    private String officeId;
    private String officeName;
    /**
     * Raw intent extra. initData treats "1" as public and any other value as stealth, while
     * onJoinedChannel and the mute button check for "2" explicitly.
     */
    private String isstealth;
    /**
     * Handed to the adapter only at construction, so a later change would not reach it.
     */
    private boolean isStealth = false;

    /**
     * chat room id
     */
    private long chatId;

    /**
     * av chat channel state observer
     */
    private AVChatStateObserver stateObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_room);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Overwrites the shared speaker and mute flags on every creation, so their values from a
     * previous visit do not carry into this room.
     */
    private void initData() {
        MobclickAgent.onEvent(this, "xianjiang_work_1");
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        officeId = getIntent().getStringExtra("officeId");
        officeName = getIntent().getStringExtra("officeName");
        isstealth = getIntent().getStringExtra("isstealth");
        // Plain office name for now; a successful member load replaces it with the name plus the
        // member count.
        tvTitle.setText(officeName);
        // Public entry ("1") leaves the microphone live. Any other value mutes it, so the user can
        // only listen. The speaker is turned on in both branches.
        if(isstealth.equals("1")){
            // 公开
            isStealth = false;
            FreewillApplication.speakerMode = true;
            FreewillApplication.microphoneMute = false;
        }else {
            // 隐身
            isStealth = true;
            FreewillApplication.speakerMode = true;
            FreewillApplication.microphoneMute = true;
        }
        // Because both branches above set speakerMode to true, this always picks iv_openmusic when
        // the activity is created.
        if (FreewillApplication.speakerMode) {
            ivMusic.setImageResource(R.mipmap.iv_openmusic);
        } else {
            ivMusic.setImageResource(R.mipmap.iv_music);
        }
        if (FreewillApplication.microphoneMute) {
            ivStop.setImageResource(R.mipmap.iv_openstop);
        } else {
            ivStop.setImageResource(R.mipmap.iv_stop);
        }
        // Applies the flags to the engine right away; joinRoom applies the same flags again after
        // enableRtc.
        AVChatManager.getInstance().setSpeaker(FreewillApplication.speakerMode); // 设置扬声器
        AVChatManager.getInstance().muteLocalAudio(FreewillApplication.microphoneMute);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        avRoomAdapter = new AvRoomAdapter(this, officeList, isStealth);
        recycleView.setAdapter(avRoomAdapter);
        // The member list must load first. Joining the room only happens in its response, so a
        // failed request leaves the user outside the room, with a hint why.
        getOfficeList();
    }

    /**
     * One-time tip popup. getOfficeList shows it while the saved show type is empty, and tapping
     * confirm saves "SHOW" so later loads skip it.
     */
    private void showPop() {
        final BasePopupWindow popupWindow = new BasePopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwin_av, null);
        popupWindow.setContentView(contentView);

        // Showing is skipped once the activity is finishing, but the confirm listener below is
        // still attached. The y offset is the navigation bar height.
        if (!isFinishing()) {
            popupWindow.showAtLocation(((ViewGroup) getWindow().findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, PopWinPhono.getNavigationBarHeight(this));
        }
        ImageView tvConfirm = contentView.findViewById(R.id.tv_cirfim);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.saveShowAvRoomType("SHOW");
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // When the shared flag says the app is already in the room, the observer is registered
        // again so callbacks reach this instance; otherwise joinRoom registers it.
        if (FreewillApplication.isJoinRoom) {
            registCallback();
        }
    }

    /**
     * 注册音视频状态监听
     */
    private void registCallback() {

        // Removes the previous observer first. Both onResume and joinRoom call this method, and
        // two live observers would apply every status change and server report twice.
        if (stateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        }
        stateObserver = new SimpleAVChatStateObserver() {

            @Override
            public void onJoinedChannel(int code, String audioFile, String videoFile, int i) { // 加入房间
                // 200 marks a successful join, and only then is the success toast shown.
                if (code == 200) {
                    FreewillApplication.isJoinRoom = true;
                    if (!TextUtils.isEmpty(Preferences.getUserAccount())) {
                        setOnline(Preferences.getUserAccount());
                        getUpdateOfficeMemberOnline(Preferences.getUserAccount(), 1);
                    }
                    Toast.makeText(AvRoomActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                }
                // For stealth entry the mute is applied again after the join callback, whatever
                // the code was, so the microphone stays off.
                if (isstealth.equals("2")) {
                    AVChatManager.getInstance().muteLocalAudio(FreewillApplication.microphoneMute);
                }
            }

            @Override
            public void onUserJoined(String account) { //用户加入房间回调
                if (!TextUtils.isEmpty(account)) {
                    // A remote member joined: their online status (1) goes to the server and their
                    // row is marked online.
                    getUpdateOfficeMemberOnline(account, 1);
                    setOnline(account);
                }
            }

            @Override
            public void onLeaveChannel() {
                super.onLeaveChannel();
                setOnUnline(Preferences.getUserAccount());
                getUpdateOfficeMemberOnline(Preferences.getUserAccount(), 0);
            }

            @Override
            public void onUserLeave(String account, int event) { // 用户离开房间回调
                if (!TextUtils.isEmpty(account)) {
                    setOnUnline(account);
                    getUpdateOfficeMemberOnline(account, 0);
                }
            }

            @Override
            public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

                if (speakers != null) {
                    getAudiostart(speakers);


                }
            }
        };

        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
    }


    /**
     * 查询部门成员
     */
    private void getOfficeList() {
        // The officeId sent here comes from Preferences, while the intent's officeId is the one
        // used as the room id in joinRoom.
        Map<String, String> params = new HashMap<>();
        params.put("officeId", Preferences.getOfficeId());
        params.put("currentUserId", logingBean.getBodyContent().getId());
        LoanService.getOfficeMembersStreamLiveByOfficeId(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows only a hint; joinRoom is never reached from this path.
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(AvRoomActivity.this, "请检查网络连接...");

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                if (TextUtils.isEmpty(Preferences.getShowAvRoomType())) {
                    showPop();
                }
                AvRoomListBean bean = new Gson().fromJson(response, AvRoomListBean.class);
                // 20000 is the success code of this server's responses. On any other code the list
                // and the title stay as they were, and the server's message is shown.
                if (bean.getCodeStatus() == 20000) {
                    // Cleared before refilling. An empty body leaves the list empty without
                    // changing the title or calling UpdateList.
                    officeList.clear();
                    if (bean.getBodyContent() != null && bean.getBodyContent().size() > 0) {
                        // For example, officeName "Sales" with 3 members gives the title
                        // "Sales·3人".
                        tvTitle.setText(officeName + "·" + bean.getBodyContent().size() + "人");
                        officeList.addAll(bean.getBodyContent());
                        if (avRoomAdapter != null) {
                            // Ordering comes from BodyContentBean's own comparison, which the
                            // status setters below apply again after every online change.
                            Collections.sort(officeList);
                            avRoomAdapter.UpdateList(officeList);
                        }
                    }

                    // Joins only when a room is marked created and not yet joined. No shown path
                    // in this file calls createRoom, so the flag must already be set elsewhere.
                    if (FreewillApplication.isCreatRoom && !FreewillApplication.isJoinRoom) {
                        joinRoom(officeId);
                    }
                } else {
                    ToastUtil.showToast(AvRoomActivity.this, bean.getMessage());
                }
            }
        });
    }


    /**
     * 返回聊天室id,到服务器
     */

    private void getReportRoomId(String roomId) {
        // Sends the chatId from joinRoom2's success, as a string, with the office id. The response
        // is only logged, and a failure does not change room state.
        Map<String, Object> params = new HashMap<>();
        params.put("officeId", Preferences.getOfficeId());
        params.put("RoomId", roomId);
        LoanService.getReportRoomId(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: "+response);

            }
        });
    }

    /**
     * 进入房间修改状态(是否在线)
     */
    private void getUpdateOfficeMemberOnline(String memberId, int online) {
        // Fire-and-forget report: online is 1 on join and 0 on leave or hangup, and the result is
        // only logged.
        Map<String, Object> params = new HashMap<>();
        params.put("Id", memberId);
        params.put("Online", online);
        LoanService.getUpdateOfficeMemberOnline(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");

            }
        });
    }

    /**
     * 已经进入了房间成员头像变色(登录)
     */
    private void setOnline(String accountId) {
        // Marks every entry whose officeMemberId equals accountId as online; accounts not in the
        // list change nothing. The list is sorted again before UpdateList.
        if (officeList == null)
            return;
        if (officeList.size() > 0) {
            for (int i = 0; i < officeList.size(); i++) {
                if (accountId.equals(officeList.get(i).getOfficeMemberId())) {
                    officeList.get(i).setIsOnline(1);
                }
            }
        }

        if (avRoomAdapter != null) {
            Collections.sort(officeList);
            avRoomAdapter.UpdateList(officeList);
        }
    }

    /**
     * 已经进入了房间成员头像变色(退出)
     */
    private void setOnUnline(String accountId) {
        // Mirror of setOnline with isOnline 0; the speaking mark (isSelect) is left as it was.
        if (officeList == null)
            return;
        if (officeList.size() > 0) {
            for (int i = 0; i < officeList.size(); i++) {
                if (accountId.equals(officeList.get(i).getOfficeMemberId())) {
                    officeList.get(i).setIsOnline(0);
                }
            }
        }

        if (avRoomAdapter != null) {
            Collections.sort(officeList);
            avRoomAdapter.UpdateList(officeList);
        }
    }


    /**
     * 成员正在说话
     */
    private void setAudioline(String accountId) {
        // Sets the speaking mark (isSelect 2) only on entries that are already online. No sort is
        // done here, so speaking does not change row order.
        if (officeList == null)
            return;
        if (officeList.size() > 0) {
            for (int i = 0; i < officeList.size(); i++) {
                if (accountId.equals(officeList.get(i).getOfficeMemberId()) && officeList.get(i).getIsOnline() == 1) {
                    officeList.get(i).setIsSelect(2);
                }
            }
        }

        if (avRoomAdapter != null) {
            avRoomAdapter.UpdateList(officeList);
        }
    }

    /**
     * 成员停止说话
     */
    private void setstopAudioline(String accountId) {
        // Clears the speaking mark on matching entries whether or not they are online.
        if (officeList == null)
            return;
        if (officeList.size() > 0) {
            for (int i = 0; i < officeList.size(); i++) {
                if (accountId.equals(officeList.get(i).getOfficeMemberId())) {
                    officeList.get(i).setIsSelect(0);
                }
            }
        }

        if (avRoomAdapter != null) {
            avRoomAdapter.UpdateList(officeList);
        }
    }

    /**
     * 判断谁在说话
     *
     * @param speakers
     */
    private void getAudiostart(Map<String, Integer> speakers) {
        // Positive energy counts as speaking, anything else as stopped. For example,
        // {"a":35,"b":0} marks a as speaking (if online) and clears b. Each key pushes the whole
        // list to the adapter again, so a report with n accounts means n updates.
        Set<String> mySet = speakers.keySet();
        for (String str : mySet) {
            if (speakers.get(str) > 0) {
                setAudioline(str);
            } else {
                setstopAudioline(str);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Only removes the observer. The room is not left and the shared flags stay as they are,
        // so a later onResume with isJoinRoom true registers an observer again.
        super.onDestroy();
        LogUtil.i(TAG, "TeamAVChatActivity onDestroy");
        if (stateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(stateObserver, false);
        }
    }

    /**
     * 创建聊天室
     */
    private void createRoom(String roomId) {
        // On success the room is marked created, and joined if not already joined. Failure code
        // 417 is handled the same way; any other failure code or exception clears the created
        // flag.
        AVChatManager.getInstance().createRoom(roomId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                FreewillApplication.isCreatRoom = true;
                if (FreewillApplication.isJoinRoom == false) {
                    // The team-chatting flag is set before joining here; joinRoom2's success sets
                    // it again.
                    TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                    joinRoom(roomId);
                }
            }

            @Override
            public void onFailed(int code) {
                if (code == 417) {
                    FreewillApplication.isCreatRoom = true;
                    if (FreewillApplication.isJoinRoom == false) {
                        joinRoom(roomId);
                    }
                } else {
                    FreewillApplication.isCreatRoom = false;
                }
            }

            @Override
            public void onException(Throwable throwable) {
                FreewillApplication.isCreatRoom = false;
            }
        });
    }

    private void joinRoom(String roomId) {
        // Steps run in order: enable RTC, set channel profile and audio state, set parameters,
        // register the observer, set role and speaker reporting, then join. Registering before
        // joinRoom2 means onJoinedChannel is not missed.
        AVChatManager.getInstance().enableRtc();
//      设置频道类型
        AVChatManager.getInstance().setChannelProfile(0);
        AVChatManager.getInstance().setSpeaker(FreewillApplication.speakerMode); // 设置扬声器
        AVChatManager.getInstance().muteLocalAudio(FreewillApplication.microphoneMute);
        // 设置音视频参数
        AVChatParameters parameters = new AVChatParameters();
        // An empty parameters object; the two single parameters are set after it.
        AVChatManager.getInstance().setParameters(parameters);

        // 注册监听
        registCallback();
        // 设置用户角色
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        // 开启音频说话人检测表示
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        // 加入房间
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                // The chat id returned by the join is kept and reported to the server through
                // getReportRoomId.
                chatId = data.getChatId();
                getReportRoomId(chatId+"");
                FreewillApplication.isJoinRoom = true;
                FreewillApplication.isCreatRoom = true;
                LogUtil.i(TAG, "join room success, roomId=" + roomId + ", chatId=" + chatId);
            }

            @Override
            public void onFailed(int code) {
                // A failed join clears only the joined flag; isCreatRoom keeps its value.
                FreewillApplication.isJoinRoom = false;
                onJoinRoomFailed(code, null);
                LogUtil.i(TAG, "join room failed, code=" + code + ", roomId=" + roomId);
            }

            @Override
            public void onException(Throwable exception) {
                FreewillApplication.isJoinRoom = false;
                onJoinRoomFailed(-1, exception);
                LogUtil.i(TAG, "join room failed, e=" + exception.getMessage() + ", roomId=" + roomId);

            }
        });

    }

    /**
     * Shows the same rejoin hint whatever the code is; -1 stands for the exception path.
     */
    private void onJoinRoomFailed(int code, Throwable e) {
        if (code == 404) {
            ToastUtil.showToast(this, "聊天室连接未成功，请挂断重进...");
        } else {
            ToastUtil.showToast(this, "聊天室连接未成功，请挂断重进...");
        }
    }

    @OnClick({R.id.back, R.id.iv_music, R.id.iv_des, R.id.iv_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back only finishes the activity; the room stays joined and the shared flags keep
                // their values.
                finish();
                break;
            case R.id.iv_music:
                // Toggles the shared speaker flag and its icon, then applies it to the engine
                // right away.
                if (FreewillApplication.speakerMode) {
                    FreewillApplication.speakerMode = false;
                    ivMusic.setImageResource(R.mipmap.iv_music);
                } else {
                    FreewillApplication.speakerMode = true;
                    ivMusic.setImageResource(R.mipmap.iv_openmusic);
                }
                AVChatManager.getInstance().setSpeaker(FreewillApplication.speakerMode); // 设置扬声器
                break;
            case R.id.iv_des:
                // The hang-up button leaves the room only when joined, but it always finishes the
                // activity.
                if(FreewillApplication.isJoinRoom){
                    hangup();
                }
                finish();
                break;
            case R.id.iv_stop:
                // Stealth users cannot unmute. Otherwise the mute flag flips, iv_openstop shows
                // the muted state and iv_stop the live one, and the engine is updated.
                if (isstealth.equals("2")) {
                    ToastUtil.showToast(this, "您处于隐身状态，不能发言。请退出聊天室选择公开进入后发言");

                } else {
                    if (FreewillApplication.microphoneMute) {
                        FreewillApplication.microphoneMute = false;
                        ivStop.setImageResource(R.mipmap.iv_stop);
                    } else {
                        FreewillApplication.microphoneMute = true;
                        ivStop.setImageResource(R.mipmap.iv_openstop);
                    }
                    AVChatManager.getInstance().muteLocalAudio(FreewillApplication.microphoneMute);
                }


                break;

        }

    }


    /**
     * Leaves with officeId, the same id passed to joinRoom, turns RTC off, and resets the shared
     * flags to their defaults: not joined, not created, microphone live, speaker on. The server is
     * then told the user is offline.
     */
    private void hangup() {
        try {
            AVChatManager.getInstance().leaveRoom2(officeId, null);
            AVChatManager.getInstance().disableRtc();
            FreewillApplication.isJoinRoom = false;
            FreewillApplication.isCreatRoom = false;
            FreewillApplication.microphoneMute = false;
            FreewillApplication.speakerMode = true;
            TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);

            //修改在线状态
            getUpdateOfficeMemberOnline(Preferences.getUserAccount(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
