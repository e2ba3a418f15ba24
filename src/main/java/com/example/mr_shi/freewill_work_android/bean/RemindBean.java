/*
 * Holds a response whose body is a list of entries rather than one object, each entry a
 * BodyContentBean of ids, message fields, timestamps and sender profile text. The outer envelope
 * carries a status code, message, body length, duration and body type, and every class here is a
 * mutable holder with one unchecked getter and setter per field. No member derives, parses or
 * validates anything, so the format and meaning of the stored text are left to the code that reads
 * it.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class RemindBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set, not an empty list, so readers check for null before iterating. The getter
     * hands back the stored list itself, so adding or removing through it changes this object.
     */
    private List<BodyContentBean> BodyContent;

    public int getCodeStatus() {
        return CodeStatus;
    }

    public void setCodeStatus(int CodeStatus) {
        this.CodeStatus = CodeStatus;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getBodyLength() {
        return BodyLength;
    }

    public void setBodyLength(int BodyLength) {
        this.BodyLength = BodyLength;
    }

    public double getDurationLength() {
        return DurationLength;
    }

    public void setDurationLength(double DurationLength) {
        this.DurationLength = DurationLength;
    }

    public String getBodyType() {
        return BodyType;
    }

    public void setBodyType(String BodyType) {
        this.BodyType = BodyType;
    }

    public List<BodyContentBean> getBodyContent() {
        return BodyContent;
    }

    /**
     * Stores the reference as given without copying, so later changes to the caller's list show
     * here too.
     */
    public void setBodyContent(List<BodyContentBean> BodyContent) {
        this.BodyContent = BodyContent;
    }

    /**
     * Static nested type for one list entry; it is distinct from the same-named nested classes in
     * the other beans, so code using several beans refers to it as RemindBean.BodyContentBean.
     */
    public static class BodyContentBean {

        private String Id;
        private String OfficeId;
        private String HostMemberId;
        private String MemberId;
        private String MsgId;
        /**
         * The only int in the entry; like every int here it defaults to 0, which cannot be told
         * apart from a stored 0.
         */
        private int ReminderType;
        private String FromId;
        private String MessageType;
        private String MessageContent;
        private String FileName;
        /**
         * CreateDateTime and CreateDateTimeText are separate strings; neither setter touches the
         * other, so they can disagree if only one is updated.
         */
        private String CreateDateTime;
        private String CreateDateTimeText;
        private String NickName;
        private String ProfilePicture;
        /**
         * Held as a String, not a number, so compare it as text.
         */
        private String Gender;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOfficeId() {
            return OfficeId;
        }

        public void setOfficeId(String OfficeId) {
            this.OfficeId = OfficeId;
        }

        public String getHostMemberId() {
            return HostMemberId;
        }

        public void setHostMemberId(String HostMemberId) {
            this.HostMemberId = HostMemberId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMsgId() {
            return MsgId;
        }

        public void setMsgId(String MsgId) {
            this.MsgId = MsgId;
        }

        public int getReminderType() {
            return ReminderType;
        }

        public void setReminderType(int ReminderType) {
            this.ReminderType = ReminderType;
        }

        public String getFromId() {
            return FromId;
        }

        public void setFromId(String FromId) {
            this.FromId = FromId;
        }

        public String getMessageType() {
            return MessageType;
        }

        public void setMessageType(String MessageType) {
            this.MessageType = MessageType;
        }

        public String getMessageContent() {
            return MessageContent;
        }

        public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }

        public String getCreateDateTimeText() {
            return CreateDateTimeText;
        }

        public void setCreateDateTimeText(String CreateDateTimeText) {
            this.CreateDateTimeText = CreateDateTimeText;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public void setProfilePicture(String ProfilePicture) {
            this.ProfilePicture = ProfilePicture;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }
    }
}
