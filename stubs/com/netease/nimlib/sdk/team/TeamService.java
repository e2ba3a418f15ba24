// Stand-in for the NIM SDK's team service (can't be had here): in-memory teams; a new team gets a tip message so it
// shows as a recent contact.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private final Map<String, Team> teams = new HashMap<>();
    private int nextId = 100001;

    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        Serializable name = fields.get(TeamFieldEnum.Name);
        Team team = new Team(String.valueOf(nextId++), name == null ? null : name.toString());
        teams.put(team.getId(), team);
        IMMessage tip = MessageBuilder.createTipMessage(team.getId(), SessionTypeEnum.Team);
        tip.setContent("讨论组“" + team.getName() + "”已创建");
        NIMClient.getService(MsgService.class).sendMessage(tip, false);
        return new InvocationFuture<>(new CreateTeamResult(team));
    }

    /** null for an unknown id. */
    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }
}
