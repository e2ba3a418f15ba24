// Stand-in for the NIM SDK's message type (can't be had here): the kinds the app sends and shows.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, tip, custom
}
