/*
 * Holds one result envelope whose BodyContent is a single nested record with an office name,
 * identifiers for the user, room and group, and a creation time. The outer class carries a status
 * code, a message, a body length, a duration as a double and a body type string. The same five
 * header fields recur across the envelope classes in this package, and only the BodyContent type
 * changes. Every field is private with a plain getter and setter, and no method checks or converts
 * a value.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class EditOfficeNameBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Stays null until set, so callers reading getBodyContent() must handle a missing body before
     * reading its fields.
     */
    private BodyContentBean BodyContent;

    public int getCodeStatus() {
        return CodeStatus;
    }

    public void setCodeStatus(int CodeStatus) {
        // The this. prefix is required because the parameter has the same name as the field.
        // Without it the assignment would write the parameter to itself and leave the field
        // unchanged.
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

    public BodyContentBean getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(BodyContentBean BodyContent) {
        this.BodyContent = BodyContent;
    }

    /**
     * Static nested, so instances can be created and passed around without an outer
     * EditOfficeNameBean.
     */
    public static class BodyContentBean {

        private String Id;
        private String UserInfoId;
        private String OfficeName;
        private String RoomId;
        private String GroupId;
        /**
         * All identifiers and the timestamp are kept as raw strings, and nothing here parses or
         * validates them.
         */
        private String CreateDateTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserInfoId() {
            return UserInfoId;
        }

        public void setUserInfoId(String UserInfoId) {
            this.UserInfoId = UserInfoId;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public void setOfficeName(String OfficeName) {
            this.OfficeName = OfficeName;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String RoomId) {
            this.RoomId = RoomId;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }
    }
}
