/*
 * Holds a status envelope with a list of entries that carry member, office, permission, online
 * state and stream address fields. Apart from the accessors, the only logic is compareTo, which
 * ranks entries by online state alone. Sorting the list therefore moves entries whose isOnline is
 * 1 ahead of all others, and names and other fields play no part in the order.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class AvRoomListBean {

    /**
     * Unset int and double fields read as 0 and 0.0, so a missing status code cannot be told from
     * a zero.
     */
    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * The list is stored and returned by reference and is null until set. Sorting the returned
     * list reorders this same list.
     */
    private List<BodyContentBean> BodyContent;

    public int getCodeStatus() {
        return CodeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        CodeStatus = codeStatus;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getBodyLength() {
        return BodyLength;
    }

    public void setBodyLength(int bodyLength) {
        BodyLength = bodyLength;
    }

    public double getDurationLength() {
        return DurationLength;
    }

    public void setDurationLength(double durationLength) {
        DurationLength = durationLength;
    }

    public String getBodyType() {
        return BodyType;
    }

    public void setBodyType(String bodyType) {
        BodyType = bodyType;
    }

    public List<BodyContentBean> getBodyContent() {
        return BodyContent;
    }

    /**
     * The parameter shadows the field, so this. is needed to assign it.
     */
    public void setBodyContent(List<BodyContentBean> BodyContent) {
        this.BodyContent = BodyContent;
    }

    /**
     * The natural ordering compares only online state, so it is not consistent with the equals
     * inherited from Object. Two different entries compare as 0 whenever their online states
     * match.
     */
    public static class BodyContentBean implements Comparable<BodyContentBean>{

        private String UserInfoId;
        private String NickName;
        private String MobileNumber;
        private String Gender;
        private String ProfilePicture;
        private String OfficeMemberId;
        /**
         * Within this class only compareTo reads isOnline, and only the value 1 counts as online
         * there.
         */
        private int isOnline;
        private String JobFunction;
        private int Permission;
        private String DeadlineTime;
        private int PermissionType;
        private String RealName;
        private String OfficeId;
        /**
         * MemberType, Permission and PermissionType are raw ints with no meaning assigned in this
         * class, and DeadlineTime is an unparsed String.
         */
        private int MemberType;

        /**
         * Defaults to 0 when never set, and no method here reads it.
         */
        private int isSelect;

        public int getIsSelect() {
            return isSelect;
        }

        /**
         * The setters take any int. Nothing limits isSelect or isOnline to 0 and 1, and compareTo
         * tests for 1 only.
         */
        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getUserInfoId() {
            return UserInfoId;
        }

        public void setUserInfoId(String UserInfoId) {
            this.UserInfoId = UserInfoId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public void setProfilePicture(String ProfilePicture) {
            this.ProfilePicture = ProfilePicture;
        }

        public String getOfficeMemberId() {
            return OfficeMemberId;
        }

        public void setOfficeMemberId(String OfficeMemberId) {
            this.OfficeMemberId = OfficeMemberId;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public String getJobFunction() {
            return JobFunction;
        }

        public void setJobFunction(String JobFunction) {
            this.JobFunction = JobFunction;
        }

        public int getPermission() {
            return Permission;
        }

        public void setPermission(int Permission) {
            this.Permission = Permission;
        }

        public String getDeadlineTime() {
            return DeadlineTime;
        }

        public void setDeadlineTime(String DeadlineTime) {
            this.DeadlineTime = DeadlineTime;
        }

        public int getPermissionType() {
            return PermissionType;
        }

        public void setPermissionType(int PermissionType) {
            this.PermissionType = PermissionType;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getOfficeId() {
            return OfficeId;
        }

        public void setOfficeId(String OfficeId) {
            this.OfficeId = OfficeId;
        }

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int MemberType) {
            this.MemberType = MemberType;
        }

        /**
         * cid, ctime, name and the push and pull URL strings are held unchecked, and nothing here
         * validates their format.
         */
        private String cid;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        private String ctime;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        private String name;
        private String pushUrl;
        private String httpPullUrl;
        private String hlsPullUrl;
        private String rtmpPullUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public void setHttpPullUrl(String httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }

        public String getHlsPullUrl() {
            return hlsPullUrl;
        }

        public void setHlsPullUrl(String hlsPullUrl) {
            this.hlsPullUrl = hlsPullUrl;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        /**
         * Defaults to 0 when never set, like the other int fields.
         */
        private int IsCreator;

        public int getIsCreator() {
            return IsCreator;
        }

        public void setIsCreator(int isCreator) {
            IsCreator = isCreator;
        }

        // online members sort first
        @Override
        public int compareTo(BodyContentBean bean) {
            // If both sides are online, or neither is, the result is 0. Values 0 and 2 both count
            // as not online, so such a pair compares equal and a stable sort keeps their relative
            // order.
            if((this.getIsOnline()==1)==(bean.getIsOnline()==1)){
                return 0;
            }
            // Exactly one side is online here: this online against other 0 returns -1, and this 0
            // against other online returns 1.
            if(this.getIsOnline()==1){
                return -1;
            }
            else {
                return 1;
            }
        }
    }

}
