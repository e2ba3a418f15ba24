/*
 * Holds a status envelope with a list of entries, and gives each entry a display name and a
 * one-letter index key derived from it. getFirstName picks RealName when it is non-empty and
 * NickName otherwise. getPinyin and getFirstLetter turn that name into pinyin through Cn2Spell and
 * cache the result in the entry's own fields. compareTo reuses the same derivation, so sorting a
 * list puts empty names first, then names whose pinyin starts with A to Z, then all others grouped
 * under "#". The member, permission, online and stream address fields are only stored and
 * returned.
 */
package com.example.mr_shi.freewill_work_android.bean;

import android.text.TextUtils;

import com.example.mr_shi.freewill_work_android.utils.Cn2Spell;

import java.util.List;

public class AddressBookBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * The list is stored and returned by reference, so sorting the list from getBodyContent
     * reorders the one held here. It is null until set.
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
     * The parameter shadows the field, so this. is required for the assignment to reach the field.
     */
    public void setBodyContent(List<BodyContentBean> BodyContent) {
        this.BodyContent = BodyContent;
    }

    public static class BodyContentBean implements Comparable<BodyContentBean>{

        private String OfficeId;
        private String MobileNumber;
        private int MemberType;
        private String UserInfoId;
        private String NickName;
        private String Gender;
        private String ProfilePicture;
        private String JobFunction;
        private int Permission;
        private String DeadlineTime;
        private int PermissionType;
        private String RealName;
        private String OfficeMemberId;

        /**
         * firstName is rewritten on every getFirstName call and has no setter. pinyin and
         * firstLetter are lazy caches: each is computed once and cleared only by passing null to
         * its setter. They go stale if RealName or NickName change later.
         */
        private String firstName, pinyin, firstLetter; // 基本属性

        public String getFirstName() {
            // TextUtils.isEmpty treats null and "" alike, so RealName null or "" with NickName
            // "Li" yields "Li". If both are empty, the result is NickName as it stands, null or
            // "".
            if (!TextUtils.isEmpty(RealName)) {
                this.firstName = RealName;
            } else {
                this.firstName = NickName;
            }
            return firstName;
        }


        public String getPinyin() {
            // Only a null cache triggers work. A value set through setPinyin, even an empty one,
            // is returned as is.
            if (pinyin == null) {
                if (TextUtils.isEmpty(this.getFirstName())) {
                    // An empty display name gets the placeholder "#" without calling Cn2Spell.
                    pinyin = "#";
                } else {
                    pinyin = Cn2Spell.getPinYin(this.getFirstName()); // 根据姓名获取拼音
                }
            }
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }


        public String getFirstLetter() {
            try {
                // This runs only while firstLetter is null. A null display name leaves firstLetter
                // null, and the method then returns null.
                if (firstLetter == null) {
                    if (this.getFirstName() != null) {
                        // This call overwrites the cached pinyin, including one set through
                        // setPinyin, with a fresh conversion.
                        pinyin = Cn2Spell.getPinYin(this.getFirstName());
                        // Takes the first character and upper-cases it, so pinyin "zhang" gives
                        // "Z". An empty pinyin makes substring throw, and the catch turns that
                        // into "#".
                        firstLetter = pinyin.substring(0, 1).toUpperCase(); // 获取拼音首字母并转成大写
                        // The whole string must be a single letter A to Z, so a leading digit or
                        // symbol, for example "3d" giving "3", becomes "#".
                        if (!firstLetter.matches("[A-Z]")) { // 如果不在A-Z中则默认为“#”
                            firstLetter = "#";
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the conversion or the substring is printed and mapped to "#",
                // so this method does not throw.
                e.printStackTrace();
                firstLetter = "#";
            }
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }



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

        public void setOfficeMemberId(String officeMemberId) {
            OfficeMemberId = officeMemberId;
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
         * isSelect, isOnline, cid, ctime, name, IsCreator and the stream URL fields have no logic
         * in this class. They are only set and returned.
         */
        private int isSelect;

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        private int isOnline;

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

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

        private int IsCreator;


        public String getJobFunction() {
            return JobFunction;
        }

        public void setJobFunction(String jobFunction) {
            JobFunction = jobFunction;
        }

        public int getPermission() {
            return Permission;
        }

        public void setPermission(int permission) {
            Permission = permission;
        }

        public String getDeadlineTime() {
            return DeadlineTime;
        }

        public void setDeadlineTime(String deadlineTime) {
            DeadlineTime = deadlineTime;
        }

        public int getPermissionType() {
            return PermissionType;
        }

        public void setPermissionType(int permissionType) {
            PermissionType = permissionType;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }


        public int getIsCreator() {
            return IsCreator;
        }

        public void setIsCreator(int isCreator) {
            IsCreator = isCreator;
        }

        /**
         * Recomputes this entry's pinyin and firstLetter on every call, overwriting the cached
         * values, and reads the other entry's values through its caching getters. An entry with an
         * empty name goes before a named one and equals another empty entry.
         */
        @Override
        public int compareTo(BodyContentBean bean) {
            if (TextUtils.isEmpty(this.getFirstName())) {
                return TextUtils.isEmpty(bean.getFirstName()) ? 0 : -1;
            } else {
                // The pinyin is computed here and again below, each time from getFirstName, so the
                // cached field ends up holding the conversion of the current name.
                pinyin = Cn2Spell.getPinYin(this.getFirstName()); // 根据姓名获取拼音
                if (TextUtils.isEmpty(bean.getFirstName())) {
                    return 1;
                } else {
                    pinyin = Cn2Spell.getPinYin(this.getFirstName());

                    // Applies the same first-letter rule as getFirstLetter, recomputed for this
                    // entry on each call instead of read from its cache.
                    firstLetter = pinyin.substring(0, 1).toUpperCase(); // 获取拼音首字母并转成大写
                    if (!firstLetter.matches("[A-Z]")) { // 如果不在A-Z中则默认为“#”
                        firstLetter = "#";
                    }
                    // Names in the "#" group sort after lettered ones: this "#" against "W"
                    // returns 1, and this "L" against "#" returns -1.
                    if (firstLetter.equals("#") && !bean.getFirstLetter().equals("#")) {
                        return 1;
                    } else if (!firstLetter.equals("#") && bean.getFirstLetter().equals("#")) {
                        return -1;
                    } else {
                        // Both entries are in the same group, so the order falls to the full
                        // pinyin, ignoring case. "li" against "Wang" is negative, and equal pinyin
                        // gives 0.
                        return pinyin.compareToIgnoreCase(bean.getPinyin());
                    }
                }
            }

        }
    }
}
