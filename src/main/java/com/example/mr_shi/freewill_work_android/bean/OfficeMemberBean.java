/*
 * Holds a result envelope whose BodyContent is a list of member records. Each record carries
 * office and user ids, profile fields, stream fields (cid, push and pull URLs), creator and
 * permission ints, a deadline string, and two int flags for selection and online state. Member
 * records are Comparable, and compareTo splits them only into type 2 and everything else. Sorting
 * a list with a stable sort such as Collections.sort therefore moves all type 2 members to the
 * front and leaves each group in its prior order.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class OfficeMemberBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set. getBodyContent() returns this same list object, so sorting or editing the
     * returned list changes the one held here.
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

    public void setBodyContent(List<BodyContentBean> BodyContent) {
        this.BodyContent = BodyContent;
    }

    /**
     * Implementing Comparable lets a List of these be sorted without a separate comparator, and
     * the ordering reads only MemberType.
     */
    public static class BodyContentBean implements Comparable<BodyContentBean> {

        private String OfficeId;
        private String MobileNumber;
        /**
         * The only field compareTo reads. Changing it after a sort does not reorder an already
         * sorted list.
         */
        private int MemberType;
        private String UserInfoId;
        /**
         * OfficeMemberId and UserInfoId are separate strings, and nothing here links them.
         */
        private String OfficeMemberId;
        private String NickName;
        private String Gender;
        private String ProfilePicture;
        private String RealName;
        private String JobFunction;
        private String CreateDateTime;
        /**
         * These lowercase fields, cid through rtmpPullUrl, sit beside the capitalized ones and use
         * matching getters such as getCid().
         */
        private String cid;
        private String ctime;
        private String name;
        private String pushUrl;
        private String httpPullUrl;
        private String hlsPullUrl;
        private String rtmpPullUrl;
        /**
         * IsCreator, PermissionType and Permission are plain ints with no range checks, and each
         * defaults to 0.
         */
        private int IsCreator;
        private int PermissionType;
        /**
         * Kept as a raw string, and no date comparison happens in this class.
         */
        private String DeadlineTime;
        private int Permission;

        public String getOfficeId() {
            return OfficeId;
        }

        public void setOfficeId(String OfficeId) {
            this.OfficeId = OfficeId;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public int getMemberType() {
            return MemberType;
        }

        public void setMemberType(int MemberType) {
            this.MemberType = MemberType;
        }

        public String getUserInfoId() {
            return UserInfoId;
        }

        public void setUserInfoId(String UserInfoId) {
            this.UserInfoId = UserInfoId;
        }

        public String getOfficeMemberId() {
            return OfficeMemberId;
        }

        public void setOfficeMemberId(String OfficeMemberId) {
            this.OfficeMemberId = OfficeMemberId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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

        /**
         * Reads the isSelect field declared further down, which Java allows for a field used
         * inside a method.
         */
        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getJobFunction() {
            return JobFunction;
        }

        public void setJobFunction(String JobFunction) {
            this.JobFunction = JobFunction;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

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

        public int getIsCreator() {
            return IsCreator;
        }

        public void setIsCreator(int IsCreator) {
            this.IsCreator = IsCreator;
        }

        public int getPermissionType() {
            return PermissionType;
        }

        public void setPermissionType(int PermissionType) {
            this.PermissionType = PermissionType;
        }

        public String getDeadlineTime() {
            return DeadlineTime;
        }

        public void setDeadlineTime(String DeadlineTime) {
            this.DeadlineTime = DeadlineTime;
        }

        public int getPermission() {
            return Permission;
        }

        public void setPermission(int Permission) {
            this.Permission = Permission;
        }

        /**
         * compareTo ignores these two fields, and both stay 0 until a setter runs.
         */
        private int isSelect;
        private int isOnline;

        // Members of type 2 are placed before the others; members of the same kind keep their order
        @Override
        public int compareTo(BodyContentBean o) {

            // For example, this type 1 against another of type 3 gives false == false, so it
            // returns 0 and the two sort as equal even though their types differ. Two type 2
            // members also return 0.
            if ((MemberType == 2) == (o.MemberType == 2)) {
                return 0;
            }
            // Reached only when exactly one side is type 2. This type 2 against another of type 1
            // returns -1 and sorts first, while this type 1 against another of type 2 returns 1.
            return MemberType == 2 ? -1 : 1;
        }
    }
}
