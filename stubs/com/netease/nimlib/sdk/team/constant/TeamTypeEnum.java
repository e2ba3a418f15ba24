// Stand-in for the NIM SDK's team type (can't be had here): members the app calls only.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
