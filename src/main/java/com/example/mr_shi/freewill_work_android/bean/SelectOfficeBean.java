/*
 * Holds a response whose single body object carries an int field and a list of entries, each
 * ListBean holding ids, a name, a timestamp and two counts. The outer envelope repeats the status
 * code, message, body length, duration and body type fields, and every nested class is a mutable
 * holder with unchecked getters and setters. Nothing computes or checks the counts or ids; the
 * list is reached through getBodyContent and then getList, and either step yields null if never
 * set.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class SelectOfficeBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    private BodyContentBean BodyContent;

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

    public BodyContentBean getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(BodyContentBean BodyContent) {
        this.BodyContent = BodyContent;
    }

    public static class BodyContentBean {

        /**
         * Any int is accepted; nothing limits it to particular values, and it reads 0 when never
         * set.
         */
        private int IsShowCreate;
        /**
         * Inside BodyContentBean a bare List in an expression names this field, not
         * java.util.List, because Java prefers a variable over a type when a simple name could be
         * either; type positions such as these declarations still resolve to the interface.
         */
        private List<ListBean> List;

        public int getIsShowCreate() {
            return IsShowCreate;
        }

        public void setIsShowCreate(int IsShowCreate) {
            this.IsShowCreate = IsShowCreate;
        }

        public List<ListBean> getList() {
            return List;
        }

        /**
         * Keeps the caller's list reference, not a copy, and accepts null.
         */
        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {

            private String Id;
            private String UserInfoId;
            private String OfficeName;
            private String RoomId;
            private String GroupId;
            private String CreateDateTime;
            /**
             * OnlineCount and LiveCount are independent ints; no code here relates them or keeps
             * either non-negative.
             */
            private int OnlineCount;
            private int LiveCount;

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

            public int getOnlineCount() {
                return OnlineCount;
            }

            public void setOnlineCount(int OnlineCount) {
                this.OnlineCount = OnlineCount;
            }

            public int getLiveCount() {
                return LiveCount;
            }

            public void setLiveCount(int LiveCount) {
                this.LiveCount = LiveCount;
            }
        }
    }

}
