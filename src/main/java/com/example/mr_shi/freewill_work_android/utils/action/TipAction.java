/*
 * Input-panel action that asks the server to remind the session's peer and, once the server
 * confirms, posts a tip message into the conversation. onClick reads the logged-in user's id from
 * the saved login JSON, refuses one fixed account, then calls requestRemindMsg. Its callback
 * builds and sends the tip only on a success answer.
 */
package com.example.mr_shi.freewill_work_android.utils.action;

import android.util.Log;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.MsgNotifyBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TipAction extends BaseAction {
    private static final String TAG = "TipAction";
    public TipAction() {
        super(R.drawable.message_plus_tip_selector,R.string.input_panel_tip);
    }

    @Override
    public void onClick() {
        // The saved login JSON is parsed again on every click; the id from its body becomes the
        // request's UserInfoId.
        LogingBean bean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        if (getAccount().equals("1811053977000002")){
            ToastUtil.showToast(getActivity(),"闲小将是官方客服，请给她留言哟~");
            return;
        }
        requestRemindMsg(bean.getBodyContent().getId());
    }
    private void requestRemindMsg(String userInfoId) {
        // The request carries the office id from preferences, the logged-in user's id, and the
        // session account as the member to remind.
        Map<String, Object> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        map.put("UserInfoId", userInfoId);
        map.put("RemindMemberId", getAccount());
        // The tip is only sent after the server answers; a failed request shows a network hint.
        LoanService.getRemindMsg(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(getActivity(), "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                MsgNotifyBean msgNotifyBean = new Gson().fromJson(response, MsgNotifyBean.class);
                // Both checks must hold: code 20000 and a true body. Any other answer, for example
                // 20000 with a false body, sends nothing and shows no toast.
                if (msgNotifyBean.getCodeStatus()==20000 && msgNotifyBean.isBodyContent()){
                    // The tip is addressed to the current session account and session type, so it
                    // lands in this conversation.
                    IMMessage message = MessageBuilder.createTipMessage(getAccount(), getSessionType());
                    message.setContent("已短信提醒Ta回复");
                    CustomMessageConfig config = new CustomMessageConfig();
                    // enablePush is cleared so the tip goes out without a push notification.
                    config.enablePush = false;
                    message.setConfig(config);
                    sendMessage(message);
                }
            }
        });
    }
}
