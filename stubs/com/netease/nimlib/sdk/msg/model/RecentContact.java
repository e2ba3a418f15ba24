// Stand-in for the NIM SDK's recent contact (can't be had here): one session with its latest message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    int getUnreadCount();

    String getContent();

    MsgAttachment getAttachment();

    MsgTypeEnum getMsgType();

    long getTime();
}
