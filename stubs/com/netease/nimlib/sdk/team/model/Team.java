// Stand-in for the NIM SDK's team (can't be had here): an in-memory team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.util.List;

public class Team {
    private final String id;
    private final String name;
    private final String introduce;
    private final TeamTypeEnum type;
    private final List<String> memberAccounts;

    public Team(String id, String name, String introduce, TeamTypeEnum type, List<String> memberAccounts) {
        this.id = id;
        this.name = name;
        this.introduce = introduce;
        this.type = type;
        this.memberAccounts = memberAccounts;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    /** The creator first, then the invited members. */
    public List<String> getMemberAccounts() {
        return memberAccounts;
    }
}
