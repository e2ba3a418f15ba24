/*
 * Holds one response as a mutable data object: an outer envelope of a status code, message, body
 * length, duration and body type, plus a single nested BodyContentBean. Every field is private and
 * reached only through a plain getter and setter pair, with no validation, copying or derived
 * values. Unset numeric fields read as 0 and unset references as null, so a stored 0 and a
 * never-set value read the same.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class QrcodeBean {

    /**
     * Stored as a plain int with no check, so any value, negatives included, is kept as given.
     */
    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until setBodyContent is called; the getter returns this same instance, so changes made
     * through it show in this object.
     */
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

    /**
     * Static nested type, so it can be built without an outer QrcodeBean; the other beans declare
     * their own BodyContentBean, and these are unrelated types.
     */
    public static class BodyContentBean {

        private String Id;
        private String UserInfoId;
        /**
         * Kept as text; nothing here parses it or compares it with the current time.
         */
        private String ExpiredTime;
        private int LoginType;
        private String ExtField;
        private int IsLogin;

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

        public String getExpiredTime() {
            return ExpiredTime;
        }

        public void setExpiredTime(String ExpiredTime) {
            this.ExpiredTime = ExpiredTime;
        }

        public int getLoginType() {
            return LoginType;
        }

        public void setLoginType(int LoginType) {
            this.LoginType = LoginType;
        }

        public String getExtField() {
            return ExtField;
        }

        public void setExtField(String ExtField) {
            this.ExtField = ExtField;
        }

        public int getIsLogin() {
            return IsLogin;
        }

        public void setIsLogin(int IsLogin) {
            this.IsLogin = IsLogin;
        }
    }
}
