package com.example.mr_shi.freewill_work_android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.UnderstandWorkActivity;
import com.example.mr_shi.freewill_work_android.activity.office.AvRoomActivity;
import com.example.mr_shi.freewill_work_android.activity.office.CreatRoomActivity;
import com.example.mr_shi.freewill_work_android.activity.office.InvitemembersActivity;
import com.example.mr_shi.freewill_work_android.activity.office.ScaninfoActivity;
import com.example.mr_shi.freewill_work_android.adapter.TabViewPagerAdapter;
import com.example.mr_shi.freewill_work_android.bean.IsonlineBean;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.OfficeTypeBean;
import com.example.mr_shi.freewill_work_android.bean.QrcodeBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.extension.GuessAttachment;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.example.mr_shi.freewill_work_android.utils.reminder.ReminderItem;
import com.example.mr_shi.freewill_work_android.utils.reminder.ReminderManager;
import com.example.mr_shi.freewill_work_android.utils.yunxin.SessionHelper;
import com.example.mr_shi.freewill_work_android.view.BasePopupWindow;
import com.example.mr_shi.freewill_work_android.view.NoScrollViewPager;
import com.example.mr_shi.freewill_work_android.view.PopWinPhono;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.SDKInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.business.recent.AddHeadListener;
import com.netease.nim.uikit.business.recent.AddTeamCallback;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.team.activity.NormalTeamInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MessageFragment extends Fragment implements ReminderManager.UnreadNumChangedCallback {
    private static final String TAG = "MessageFragment";
    private RecentContactsFragment fragment;
    private View view;
    Unbinder unbinder;

    private List<Fragment> fragments;
    private AddHeadListener addHeadListener;
    private String officeId;
    private String officeName;
    private LogingBean logingBean = null;
    private NormalTeamInfoActivity normalTeamInfoActivity;
    /**
     * Created here, not taken from the hosting activity; MainActivity keeps its badge state static,
     * so the badge calls below reach the shown tabs.
     */
    private MainActivity mainActivity = new MainActivity();
    private boolean bPermission = false;
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private SDKOptions config;
    private NELivePlayer.OnDataUploadListener mOnDataUploadListener = new NELivePlayer.OnDataUploadListener(){
        @Override
        public boolean onDataUpload(String url, String data) {
            Log.d(TAG,"onDataUpload url:" + url + ", data:" + data);
            sendData(url,data);
            // Returning true tells the player the upload was handled here.
            return true;
        }

        @Override
        public boolean onDocumentUpload(String url, Map<String, String> params, Map<String, String> filePaths) {
            Log.d(TAG,"onDataUpload url:" + url + ", params:" + params +",filepaths:" + filePaths);
            return true;
        }
    };

    private NELivePlayer.OnSupportDecodeListener mOnSupportDecodeListener = new NELivePlayer.OnSupportDecodeListener() {
        @Override
        public void onSupportDecode(boolean isSupport) {
            Log.d(TAG,"是否支持H265硬件解码 onSupportDecode isSupport:" + isSupport);
        }
    };

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.messages_fragment)
    RelativeLayout messagesFragment;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.ly_office)
    LinearLayout lyOffice;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_office)
    RelativeLayout rlOffice;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.rl_avroom)
    RelativeLayout rlAvroom;
    @BindView(R.id.rl_sca)
    RelativeLayout rlSca;
    @BindView(R.id.iv_replace)
    ImageView ivReplace;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;
    private List<OnlineClient> onlineClients;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bPermission = checkPublishPermission();
        view = inflater.inflate(R.layout.message_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        if(bPermission) {
            initPlayer();
        }
        return view;
    }

    /**
     * Shows the room icon only for member type 1 or 2, and only when the server answers 20000 while
     * the view is still bound; it needs logingBean, which initView sets before calling this.
     */
    private void getOfficeMember() {
        Map<String, String> parm = new HashMap<>();
        parm.put("officeId", Preferences.getOfficeId());
        parm.put("userInfoId", logingBean.getBodyContent().getId());
        LoanService.getGetOfficeMember(parm, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: " + response);
                OfficeTypeBean bean = new Gson().fromJson(response, OfficeTypeBean.class);
                if (bean.getCodeStatus() == 20000 && ivRoom != null) {
                    if (bean.getBodyContent().getMemberType()==1) {
                        ivRoom.setVisibility(View.VISIBLE);
                    } else if (bean.getBodyContent().getMemberType()==2) {
                        ivRoom.setVisibility(View.VISIBLE);
                    } else {
                        ivRoom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that an office name changed elsewhere shows up here.
        if (!TextUtils.isEmpty(Preferences.getOfficeName())) {
            tvOffice.setText(Preferences.getOfficeName());
        }
        // Keeps the team AV-chat flag and the join/replace button pair in step with
        // FreewillApplication.isJoinRoom.
        if (FreewillApplication.isJoinRoom){
            TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
            tvJoin.setVisibility(View.GONE);
            ivReplace.setVisibility(View.VISIBLE);
        }else {
            TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
            tvJoin.setVisibility(View.VISIBLE);
            ivReplace.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true below API 23, or when all five permissions are already held.
     */
    private boolean checkPublishPermission() {
        boolean result = true;

        // 兼容 android 6.0，校验 sd 卡读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // When anything is missing, the request is fired and false is returned, so
            // onCreateView skips initPlayer and leaves it to onRequestPermissionsResult.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initPlayer runs whatever the user granted; bPermission only becomes true when every
        // requested permission was granted.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            initPlayer();
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bPermission = true;
        }
    }

    private void initPlayer() {
        config = new SDKOptions();
        config.dataUploadListener = this.mOnDataUploadListener;
        config.supportDecodeListener = this.mOnSupportDecodeListener;
        PlayerManager.init(getActivity(),config);

        SDKInfo sdkInfo = PlayerManager.getSDKInfo(getActivity());
        Log.i(TAG,"NESDKInfo:version" + sdkInfo.version + ",deviceId:" + sdkInfo.deviceId);


    }

    /**
     * Blocking POST of the player's upload data; returns true only for HTTP 200, and any exception
     * is logged and yields false.
     */
    private boolean sendData(String urlString,String data) {
        boolean result = false;
        int response = 0;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // Only the connect timeout is set; reading the response has no limit of its own.
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // getBytes() uses the platform default charset, while the header declares utf-8.
            conn.getOutputStream().write(data.getBytes());
            conn.getOutputStream().close();
            response = conn.getResponseCode();
            if(response == HttpURLConnection.HTTP_OK) {
                Log.i(TAG," sendData finished,data:" + data);
            } else {
                Log.i(TAG," sendData, response: " + response);
            }
            conn.disconnect();
        } catch (IOException e) {
            Log.e(TAG, "sendData, recv code is error: " +e.getMessage());
        } catch (Exception e2) {
            Log.e(TAG, "sendData, recv code is error2: " +e2.getMessage());
        }

        if(response == HttpURLConnection.HTTP_OK) {
            result = true;
        }

        return result;
    }


    private void initView() {
        // Requires the arguments "officeId" and "officeName"; both are saved to Preferences so the
        // other screens and onResume read the same office.
        officeId = (String) getArguments().get("officeId");
        officeName = (String) getArguments().get("officeName");
        Preferences.saveOfficeId(officeId);
        Preferences.saveOfficeName(officeName);
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        fragments = new ArrayList<>();
        //添加聊天列表的fragment对象
        fragment = new RecentContactsFragment();
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        fragments.add(fragment);
        //将fragment集合传入到适配器里
        TabViewPagerAdapter tabViewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(tabViewPagerAdapter);
        viewPage.setCurrentItem(0);
        // Must run after the adapter is set, and uses the same fragment instance the pager holds.
        addRecentContactsFragment();
        //设置团队名称
        if (!TextUtils.isEmpty(Preferences.getOfficeName())) {
            tvOffice.setText(Preferences.getOfficeName());
        }
        //设置第一次弹简介
        if (TextUtils.isEmpty(Preferences.getShowMessageType())) {
            showPopMessage();
        }
        getOfficeMember();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 第一次弹出团队引导介绍
     */
    private void showPopMessage() {
        final BasePopupWindow popupWindow = new BasePopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwin_message, null);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER,
                0, PopWinPhono.getNavigationBarHeight(getActivity()));
        ImageView confirmView = view.findViewById(R.id.tv_cirfim);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.saveShowMessageType("SHOW");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 子列表
     */
    private void addRecentContactsFragment() {
        fragment.setaddteamCallback(new AddTeamCallback() {
            @Override
            public void AddTeamItemClick() {
                Intent intent = new Intent(getActivity(), CreatRoomActivity.class);
                startActivity(intent);
            }
        });
        fragment.setCallback(new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(final int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
                // With unread messages, the badge shows the session count plus the push count,
                // e.g. 3 + 2 = 5; with none, the badge is hidden and set to 0, without the push
                // count.
                if (unreadCount > 0) {
                    mainActivity.showBade();
                    mainActivity.setBadgeNum(unreadCount + FreewillApplication.JpushCount);
                } else {
                    mainActivity.hideBade();
                    mainActivity.setBadgeNum(unreadCount);
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                }
                return null;
            }

            // Looks up the latest message by its uuid and uses its remote extension's "content"
            // string as the digest; returns null when there is no message or no extension.
            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
    }

    /**
     * 响应未读消息
     *
     * @param item
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        int unread = item.getUnread();
        // Here the push count decides visibility too, so pending push items alone still show the
        // badge.
        if (unread + FreewillApplication.JpushCount > 0) {
            mainActivity.showBade();
            mainActivity.setBadgeNum(unread + FreewillApplication.JpushCount);
        } else {
            mainActivity.hideBade();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views become invalid after this, so callbacks from the network or the SDK that
        // still touch ivRoom or the other views can arrive after the view is gone.
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        unbinder.unbind();
    }

    /**
     * Two entries are raw numeric ids rather than R.id constants; none of the switch cases below
     * match them, so clicks on those views fall through without effect.
     */
    @OnClick({R.id.rl_add, R.id.rl_avroom, R.id.rl_sca, R.id.iv_room, R.id.tv_join, 2131296630, 2131296892})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_add:
                if (!TextUtils.isEmpty(officeId)) {
                    intent.setClass(getActivity(), InvitemembersActivity.class);
                    intent.putExtra("officeId", officeId);
                    intent.putExtra("officeName", officeName);
                    intent.putExtra("isback", "1");
                    startActivity(intent);
                }
                break;
            case R.id.rl_avroom:
                // When isBoos is set, the user picks the entry mode through the popup; otherwise
                // entry always uses "1".
                if (FreewillApplication.isBoos){
                    showPop();
                }else {
                    if (FreewillApplication.isJoinRoom) {
                        if (AVChatProfile.getInstance().isAVChatting()) {
                            ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                            return;
                        }
                            intent.setClass(getActivity(), AvRoomActivity.class);
                            intent.putExtra("officeId", officeId);
                            intent.putExtra("officeName", officeName);
                            intent.putExtra("isstealth", "1");
                            startActivity(intent);
                    } else {
                        createRoom(officeId, "1");
                    }
                }

                break;
            case R.id.rl_sca:
                // Until a scan flag is stored, the user sees the scan info screen instead of the
                // camera.
                if (TextUtils.isEmpty(Preferences.getScan())) {
                    intent.setClass(getActivity(), ScaninfoActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.iv_room:
                intent.setClass(getActivity(), UnderstandWorkActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_join:
                if (FreewillApplication.isBoos){
                    showPop();
                }else {
                    if (FreewillApplication.isJoinRoom) {
                        if (AVChatProfile.getInstance().isAVChatting()) {
                            ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                            return;
                        }
                            intent.setClass(getActivity(), AvRoomActivity.class);
                            intent.putExtra("officeId", officeId);
                            intent.putExtra("officeName", officeName);
                            intent.putExtra("isstealth", "1");
                            startActivity(intent);
                    } else {
                        createRoom(officeId, "1");
                    }
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK here is the field set to 161, not Activity.RESULT_OK, so only a scanner result
        // carrying 161 is handled; any other result code, including a cancelled scan, is ignored.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");
            Log.d(TAG, "onActivityResult: " + result);
            // Scan text must contain "work_"; every occurrence is stripped and the remainder is
            // sent as the QR id, e.g. "work_abc" becomes "abc".
            if (result.indexOf("work_") == -1) {
                ToastUtil.showToast(getActivity(), "二维码识别错误");
                return;
            } else {
                result = result.replace("work_", "");
                updateQRCode(result);
            }

        }
    }

    private void updateQRCode(String result) {
        Map<String, Object> mapParm = new HashMap<>();
        mapParm.put("id", result);
        mapParm.put("UserInfoId", logingBean.getBodyContent().getId());
        mapParm.put("ExtField", Preferences.getOfficeId());
        LoanService.getUpdateQRCode(mapParm, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(getActivity(), "请检查网络连接....");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                QrcodeBean bean = new Gson().fromJson(response, QrcodeBean.class);
                if (bean.getCodeStatus() == 20000) {
                    ToastUtil.showToast(getActivity(), "登录成功");
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                }
            }
        });
    }

    /**
     * Asks the AV SDK to create a room named by the office id, then opens AvRoomActivity with
     * "isstealth" set to the given value; the success and failure callbacks update
     * FreewillApplication.isCreatRoom.
     */
    private void createRoom(final String onlyId, final String isStealth) {
        final Intent intent = new Intent();
        AVChatManager.getInstance().createRoom(onlyId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo info) {
                FreewillApplication.isCreatRoom = true;
                // Checked after the room is created, so a room may exist on the server even when
                // entry is refused because a call is in progress.
                if (AVChatProfile.getInstance().isAVChatting()) {
                    ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                    return;
                }
                    intent.setClass(getActivity(), AvRoomActivity.class);
                    intent.putExtra("officeId", officeId);
                    intent.putExtra("officeName", officeName);
                    intent.putExtra("isstealth", isStealth);
                    startActivity(intent);
                }

            @Override
            public void onFailed(int code) {
                // Code 417 is treated as "room already exists": the flag is still set true and, if
                // this user has not joined yet, the online-status check decides whether entry is
                // allowed.
                if (code == 417) {
                    FreewillApplication.isCreatRoom = true;
                    if (!FreewillApplication.isJoinRoom) {
                        getOnline(isStealth);
                    }
                } else {
                    FreewillApplication.isCreatRoom = false;
                }
            }

            @Override
            public void onException(Throwable exception) {
                FreewillApplication.isCreatRoom = false;
            }
        });
    }
    /**
     * Full-screen chooser: confirm enters with "isstealth" "1", cancel enters with "2", and
     * tapping the background only dismisses.
     */
    private void showPop() {
        final BasePopupWindow popupWindow = new BasePopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwin_avroom, null);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER,
                0, PopWinPhono.getNavigationBarHeight(getActivity()));
        TextView confirmView = view.findViewById(R.id.tv_cirfim);
        TextView cancelView = view.findViewById(R.id.tv_qx);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreewillApplication.isJoinRoom) {
                    if (AVChatProfile.getInstance().isAVChatting()) {
                        ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AvRoomActivity.class);
                    intent.putExtra("officeId", officeId);
                    intent.putExtra("officeName", officeName);
                    intent.putExtra("isstealth", "1");
                    startActivity(intent);
                } else {
                    createRoom(officeId, "1");
                }
                // Dismiss is skipped when the in-call toast returns early, so the popup stays open
                // in that case.
                popupWindow.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FreewillApplication.isJoinRoom) {
                    if (AVChatProfile.getInstance().isAVChatting()) {
                        ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AvRoomActivity.class);
                    intent.putExtra("officeId", officeId);
                    intent.putExtra("officeName", officeName);
                    intent.putExtra("isstealth", "2");
                    startActivity(intent);
                } else {
                    createRoom(officeId, "2");
                }
                popupWindow.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
    private void getOnline(final String isStealth) {
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("id", Preferences.getUserAccount());
        LoanService.getOfficeMemberOnlineStatus(mapParm, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(getActivity(), "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: " + response);
                IsonlineBean bean = new Gson().fromJson(response, IsonlineBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // A body value of 1 blocks entry; any other value lets the user into the room
                    // with the caller's stealth flag.
                    if (bean.getBodyContent() == 1) {
                        ToastUtil.showToast(getActivity(),"请先在其他设备退出聊天室，再使用本项功能");
                    } else {
                        if (AVChatProfile.getInstance().isAVChatting()) {
                            ToastUtil.showToast(getActivity(), "正在进行视频通话，请先退出");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AvRoomActivity.class);
                        intent.putExtra("officeId", officeId);
                        intent.putExtra("officeName", officeName);
                        intent.putExtra("isstealth", isStealth);
                        startActivity(intent);
                    }
                }
            }
        });
    }

}
