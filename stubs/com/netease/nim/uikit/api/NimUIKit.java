// Stand-in for the chat UI kit's entry (can't be had here): opens the stand-in chat screen.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {
    public static void startP2PSession(Context context, String account, SessionCustomization customization) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P, customization);
    }

    public static void startTeamSession(Context context, String teamId, SessionCustomization customization) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team, customization);
    }
}
