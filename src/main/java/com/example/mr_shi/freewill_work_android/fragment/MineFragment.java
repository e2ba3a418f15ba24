/*
 * Shows the user's profile page, with name, job, phone and avatar taken from the stored login,
 * plus menu rows that open other screens, web pages or sign out. Every onResume reads the stored
 * login again and asks the server whether the orders row should show, so changes made elsewhere
 * appear when the user comes back. The shared FreewillApplication.isBoos flag also decides whether
 * the management and orders rows are visible. Signing out while in a room first reports the member
 * offline and finishes the teardown in that request's callback; otherwise the teardown runs at
 * once. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.example.mr_shi.freewill_work_android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.office.ManagementOfficeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.OrdersActivity;
import com.example.mr_shi.freewill_work_android.activity.office.RemindActivity;
import com.example.mr_shi.freewill_work_android.activity.office.SelectOfficeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.SettingActivity;
import com.example.mr_shi.freewill_work_android.activity.office.WorkrecordActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.WorkcofigBean;
import com.example.mr_shi.freewill_work_android.login.LogingActivity;
import com.example.mr_shi.freewill_work_android.login.UserDataActivity;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.example.mr_shi.freewill_work_android.utils.yunxin.LogoutHelper;
import com.google.gson.Gson;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineFragment extends Fragment {

    private static final String TAG = "MineFragment";
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.iv_my1)
    ImageView ivMy1;
    @BindView(R.id.iv_my2)
    ImageView ivMy2;
    @BindView(R.id.iv_my3)
    ImageView ivMy3;
    @BindView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @BindView(R.id.rl_office)
    RelativeLayout rlOffice;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.iv_my5)
    ImageView ivMy5;
    @BindView(R.id.rl_gloffice)
    RelativeLayout rlGloffice;
    @BindView(R.id.rl_orders)
    RelativeLayout rlOrders;
    @BindView(R.id.iv_my6)
    ImageView ivMy6;
    @BindView(R.id.rl_worklist)
    RelativeLayout rlWorklist;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.rl_xt)
    RelativeLayout rlXt;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.rl_app)
    RelativeLayout rlApp;
    @BindView(R.id.messages_fragment)
    LinearLayout messagesFragment;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private View view;
    /**
     * Parsed again on each initData. When it is null, the page shows the logged-out state and a
     * tap on the header opens the login screen.
     */
    private LogingBean logingBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the page always reflects the latest stored
        // login and server config.
        initData();
    }

    /**
     * Asks the server for the work config to decide whether the orders entry shows. The result is
     * applied only when the code is 20000 and the view is still bound; any other code, an empty
     * answer or a network error leaves visibility unchanged.
     */
    private void getWorkConfig() {
        // The map stays empty, so the config request sends no parameters.
        Map<String, String> map = new HashMap<>();
        LoanService.getWorkConfig(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                // A malformed response makes Gson throw, and getBodyContent is not checked for null.
                WorkcofigBean workcofigBean = new Gson().fromJson(response, WorkcofigBean.class);
                // rlOrders is null once the view has been unbound, so an answer that arrives after
                // onDestroyView is dropped here.
                if (workcofigBean != null && workcofigBean.getCodeStatus() == 20000 && rlOrders != null) {
                    // A value of 0 hides the row. Any other value shows it only when isBoos is
                    // set; for a user without that flag the row keeps whatever visibility it
                    // already had.
                    if (workcofigBean.getBodyContent().getIsShowOfficeOrder() == 0) {
                        rlOrders.setVisibility(View.GONE);
                    } else {
                        if (FreewillApplication.isBoos) {
                            rlOrders.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });
    }

    private void initData() {
        String loginStr = Preferences.getLogiongBean();
        // A null result takes the logged-out branch below. Every later read through getBodyContent
        // assumes the stored login has a body.
        logingBean = new Gson().fromJson(loginStr, LogingBean.class);
        // Sent before the views are filled; the answer comes later through the callback.
        getWorkConfig();
        if (logingBean != null) {
            // The phone row is shown when a number exists but is never hidden in this branch, so
            // it keeps any earlier visibility when the number is empty.
            if (!TextUtils.isEmpty(logingBean.getBodyContent().getMobileNumber())) {
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(logingBean.getBodyContent().getMobileNumber());
            }
            if (!TextUtils.isEmpty(logingBean.getBodyContent().getJobFunction())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText("职能： " + logingBean.getBodyContent().getJobFunction());
            } else {
                tvJob.setVisibility(View.GONE);
            }
            // Uses the real name first and then the nickname; if both are empty, the name keeps
            // its current text.
            if (!TextUtils.isEmpty(logingBean.getBodyContent().getRealName())) {
                tvName.setText(logingBean.getBodyContent().getRealName());
            } else if (!TextUtils.isEmpty(logingBean.getBodyContent().getNickName())) {
                tvName.setText(logingBean.getBodyContent().getNickName());
            }
            // The avatar is cropped to a circle. With no picture URL, the image view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(logingBean.getBodyContent().getProfilePicture())) {
                Glide.with(this).load(logingBean.getBodyContent().getProfilePicture()).apply(RequestOptions.circleCropTransform()).into(ivHead);
            }
        } else {
            // Logged out: shows the login prompt, hides job and phone, and puts back the default
            // avatar.
            tvName.setText("点击登录");
            tvJob.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            ivHead.setImageResource(R.mipmap.head_def);
        }

        // Unlike the orders row, the management row depends only on the shared flag and is set on
        // every resume.
        if (FreewillApplication.isBoos) {
            rlGloffice.setVisibility(View.VISIBLE);
        } else {
            rlGloffice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the @BindView fields are null, so code that runs later, such as network
        // callbacks, must not rely on them.
        unbinder.unbind();
    }


    /**
     * Each id listed here has to be in the layout. rl_remind only receives taps and has no field
     * of its own.
     */
    @OnClick({R.id.rl_userinfo, R.id.rl_office, R.id.rl_gloffice, R.id.rl_orders, R.id.rl_remind, R.id.rl_worklist, R.id.rl_setting, R.id.rl_logout, R.id.rl_xt, R.id.rl_app})
    public void onViewClicked(View view) {
        // One Intent per tap; only the cases that open an in-app screen fill it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_userinfo:// 用户信息
                // With no stored login the header asks to log in and opens the login screen.
                // Opening the profile needs a live IM login. Without a nickname the tap does
                // nothing and shows no message.
                if (logingBean == null) {
                    startActivity(new Intent(getActivity(), LogingActivity.class));
                } else if(NIMClient.getStatus() == StatusCode.LOGINED){
                    if (logingBean != null && !TextUtils.isEmpty(logingBean.getBodyContent().getNickName())) {
                        intent.setClass(getActivity(), UserDataActivity.class);
                        startActivity(intent);
                    }
                }else{
                    ToastUtil.showToast(getActivity(),"请检查网络连接...");
                }
                break;
            case R.id.rl_office:// 切换办公室
                // Leaves the AV room named by the stored office id and turns off RTC before
                // another office is chosen. Both room flags are then cleared, whether or not a
                // room was joined.
                if (FreewillApplication.isJoinRoom) {
                    AVChatManager.getInstance().leaveRoom2(Preferences.getOfficeId(),null);
                    AVChatManager.getInstance().disableRtc();
                }
                // 重置
                FreewillApplication.isJoinRoom = false;
                FreewillApplication.isCreatRoom = false;
                intent.setClass(getActivity(), SelectOfficeActivity.class);
                intent.putExtra("isShow", "2");
                startActivity(intent);
                break;
            case R.id.rl_gloffice:// 管理办公室
                intent.setClass(getActivity(), ManagementOfficeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_orders:// 订单管理
                intent.setClass(getActivity(), OrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_remind:// 提醒
                intent.setClass(getActivity(), RemindActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_worklist:// 上班记录
                intent.setClass(getActivity(), WorkrecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting:// 设置
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_xt:// 系统介绍
                // Opens the page in whatever app handles ACTION_VIEW for the URI.
                Uri uri = Uri.parse("https://www.company.example");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.rl_app:// 最新app
                Uri download = Uri.parse("https://www.company.example/m/download");
                startActivity(new Intent(Intent.ACTION_VIEW, download));
                break;
            case R.id.rl_logout:
                // When the user is in a room, the offline report goes out first and the rest of
                // logout runs in its callback, so this case returns early.
                if (FreewillApplication.isJoinRoom) {
                    getUpdateOfficeMemberOnline(Preferences.getUserAccount(), 0);
                    return;
                }
                if (FreewillApplication.isJoinRoom) {
                    AVChatManager.getInstance().leaveRoom2(Preferences.getOfficeId(),null);
                    AVChatManager.getInstance().disableRtc();
                }

                // 重置
                FreewillApplication.isJoinRoom = false;
                FreewillApplication.isCreatRoom = false;
                FreewillApplication.microphoneMute = false;
                FreewillApplication.speakerMode = true;
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
                // The saved token is cleared before the IM logout. The login screen then opens and
                // this activity finishes, so pressing back cannot return to the signed-in page.
                Preferences.saveUserToken("");
                // 退出登录
                LogoutHelper.logout();
                intent.setClass(getActivity(), LogingActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }

    }

    /**
     * Reports the member's online status to the server, then tears down the room and logs out.
     * Status 0 is what logout passes. The cleanup runs only on a response; on error the user stays
     * logged in and is shown a network hint.
     */
    private void getUpdateOfficeMemberOnline(String id, int status) {
        Map<String, Object> map = new HashMap<>();
        // The server receives the account as Id and the status argument as Online.
        map.put("Id", id);
        map.put("Online", status);
        LoanService.getUpdateOfficeMemberOnline(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(getActivity(), "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                // isJoinRoom is read again when the response arrives, so a room that was left in
                // the meantime is not left a second time.
                if (FreewillApplication.isJoinRoom) {
                    AVChatManager.getInstance().leaveRoom2(Preferences.getOfficeId(),null);
                    AVChatManager.getInstance().disableRtc();
                }

                // 重置
                FreewillApplication.isJoinRoom = false;
                FreewillApplication.isCreatRoom = false;
                FreewillApplication.microphoneMute = false;
                FreewillApplication.speakerMode = true;
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
                Preferences.saveUserToken("");
                // 退出登录
                LogoutHelper.logout();
                // A fragment detached before the response arrived has no screen left to leave.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), LogingActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }
}
