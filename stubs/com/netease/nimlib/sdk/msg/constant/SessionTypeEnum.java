// Stand-in for the NIM SDK's session type (can't be had here): members the app calls only.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
