// Stand-in for the NIM SDK's team field (can't be had here): the fields a new team is given.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Introduce
}
