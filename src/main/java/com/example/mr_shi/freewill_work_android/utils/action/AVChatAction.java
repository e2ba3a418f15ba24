/*
 * Input-panel action that starts an outgoing audio or video call to the current session's account.
 * The constructor picks the icon and label from the call type. onClick checks, in order, for a
 * chat-room call in progress, for network availability and for one fixed account id, and only then
 * hands the stored type to startAudioVideoCall.
 */
package com.example.mr_shi.freewill_work_android.utils.action;

import android.widget.Toast;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 视频聊天
 */
public class AVChatAction extends BaseAction {

    private AVChatType avChatType;
    public AVChatAction(AVChatType avChatType) {
        // Only AUDIO gets the audio icon and label; every other type, including VIDEO, gets the
        // video ones.
        super(avChatType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector : R.drawable.message_plus_video_chat_selector, avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_video);

        this.avChatType = avChatType;
    }



    @Override
    public void onClick() {
      // A chat-room call already running, flagged by the static field on the application class,
      // blocks a new call until the user leaves the room.
      if (FreewillApplication.isJoinRoom){
          ToastUtil.showToast(getActivity(),"正在进行聊天室通话，请先退出");
           return;
      }
       if (NetworkUtil.isNetAvailable(getActivity())){
            // The fixed account id gets a toast instead of a call; the same check is made in
            // TipAction.
            if (getAccount().equals("1811053977000002")){
                ToastUtil.showToast(getActivity(),"闲小将是官方客服，请给她留言哟~");
                return;
            }
            startAudioVideoCall(avChatType);
        }else {
            Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
       }
    }

    public void startAudioVideoCall(AVChatType type) {
        // The session account is used both as the callee and to look up the display name passed
        // with the call.
        AVChatKit.outgoingCall(getActivity(), getAccount(), UserInfoHelper.getUserDisplayName(getAccount()), type.getValue(), 1);
    }


}
