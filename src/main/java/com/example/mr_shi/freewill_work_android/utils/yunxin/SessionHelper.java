/*
 * Opens chat screens through NimUIKit. One-to-one chats share a single customization that adds
 * audio call, video call and tip actions. Team chats get a fresh default customization on every
 * call.
 */
package com.example.mr_shi.freewill_work_android.utils.yunxin;

import android.content.Context;

import com.example.mr_shi.freewill_work_android.utils.action.AVChatAction;
import com.example.mr_shi.freewill_work_android.utils.action.TipAction;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;

/**
 * 打开单聊 / 群聊；单聊带语音、视频通话和短信提醒
 */
public class SessionHelper {
    /**
     * Built on first use by getP2pCustomization and then shared by every later one-to-one chat.
     */
    private static SessionCustomization p2pCustomization;

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account, getP2pCustomization());
    }

    public static void startTeamSession(Context context, String teamId) {
        // A new, bare SessionCustomization per call means no actions are added to team chats here.
        NimUIKit.startTeamSession(context, teamId, new SessionCustomization());
    }

    private static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            p2pCustomization.actions = new ArrayList<>();
            p2pCustomization.actions.add(new AVChatAction(AVChatType.AUDIO));
            p2pCustomization.actions.add(new AVChatAction(AVChatType.VIDEO));
            p2pCustomization.actions.add(new TipAction());
        }
        return p2pCustomization;
    }
}
