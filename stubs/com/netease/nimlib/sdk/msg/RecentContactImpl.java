// Stand-in for the NIM SDK's recent contact (can't be had here): the in-memory session behind RecentContact.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class RecentContactImpl implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    IMMessage latest;
    int unreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() { return contactId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public String getRecentMessageId() { return latest.getUuid(); }

    public int getUnreadCount() { return unreadCount; }

    public String getContent() { return latest.getContent(); }

    public MsgAttachment getAttachment() { return latest.getAttachment(); }

    public MsgTypeEnum getMsgType() { return latest.getMsgType(); }

    public long getTime() { return latest.getTime(); }
}
