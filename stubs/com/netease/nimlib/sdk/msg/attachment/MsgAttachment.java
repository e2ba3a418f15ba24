// Stand-in for the NIM SDK's message attachment (can't be had here): the app only names the type.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
