/*
 * Creates a normal IM team with a name, an introduction and the given member accounts, then relays
 * the SDK's outcome to the caller's callback. When isNeedBack is set, a successful creation opens
 * the new team's chat through SessionHelper before the callback runs.
 */
package com.example.mr_shi.freewill_work_android.utils.yunxin;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 创建讨论组（普通群）
 */
public class TeamCreateHelper {
    /**
     * @param isNeedBack 创建成功后是否打开新群的聊天
     */
    public static void createNormalTeam(final Context context, List<String> memberAccounts, String name, String info,
                                        final boolean isNeedBack, final RequestCallback<CreateTeamResult> callback) {
        // Only Name and Introduce are set here; any other team field keeps the SDK's default.
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.Introduce, info);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        // The chat is started before callback.onSuccess, so the caller's success
                        // handling runs after the session screen has been launched.
                        if (isNeedBack) {
                            SessionHelper.startTeamSession(context, result.getTeam().getId());
                        }
                        // callback must not be null: every outcome is forwarded to it, with
                        // failure codes and exceptions passed through unchanged.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onException(exception);
                    }
                });
    }
}
