/*
 * Holds a result envelope whose BodyContent is a single user record. The record has identifiers,
 * contact and social account ids, profile text and a picture, several int flags, a token with an
 * int expiry, and a creation time. The header fields match the other envelope classes in this
 * package. Every member is a plain getter or setter, so no value is derived or checked, and int
 * flags hold whatever number was set, defaulting to 0.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class LogingBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set, so every field lookup through getBodyContent() needs a null check first.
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
     * Static nested, so it can be created without an outer LogingBean.
     */
    public static class BodyContentBean {

        private String Id;
        /**
         * Kept as an int, unlike the string Id above, and defaults to 0 when never set.
         */
        private int UserNo;
        private String MobileNumber;
        /**
         * getPasssword() returns this exactly as stored, with no transformation in this class.
         */
        private String Passsword;
        private String WeixinId;
        private String QQId;
        private String WeiboId;
        private String NickName;
        private String Gender;
        private String ProfilePicture;
        private String Sign;
        /**
         * A plain string, so any date format passes through unchanged.
         */
        private String BirthDay;
        private String Email;
        /**
         * These three flags are ints, not booleans, so any number can be stored. Nothing here
         * limits them to 0 and 1, and an unset flag reads as 0.
         */
        private int IsVerified;
        private int IsExpert;
        private int IsEnterpriseVerified;
        private String RealName;
        private String JobFunction;
        /**
         * Only an int, with no unit attached in this class, and no code here ties it to
         * CreateDateTime or Token.
         */
        private int ExprieTime;
        /**
         * Held beside ExprieTime but independent of it, so setting one does not change the other.
         */
        private String Token;
        /**
         * Like the other int flags, this defaults to 0 when never set.
         */
        private int IsFirstLogin;
        private int IsToLiveUser;
        /**
         * Kept as a raw string with no date parsing here, so format checks fall to whatever reads
         * it.
         */
        private String CreateDateTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            // The this. prefix stops the same-named parameter from shadowing the field. Dropping
            // it would leave the field unset.
            this.Id = Id;
        }

        public int getUserNo() {
            return UserNo;
        }

        public void setUserNo(int UserNo) {
            this.UserNo = UserNo;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getPasssword() {
            return Passsword;
        }

        public void setPasssword(String Passsword) {
            this.Passsword = Passsword;
        }

        public String getWeixinId() {
            return WeixinId;
        }

        public void setWeixinId(String WeixinId) {
            this.WeixinId = WeixinId;
        }

        public String getQQId() {
            return QQId;
        }

        public void setQQId(String QQId) {
            this.QQId = QQId;
        }

        public String getWeiboId() {
            return WeiboId;
        }

        public void setWeiboId(String WeiboId) {
            this.WeiboId = WeiboId;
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

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getBirthDay() {
            return BirthDay;
        }

        public void setBirthDay(String BirthDay) {
            this.BirthDay = BirthDay;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public int getIsVerified() {
            return IsVerified;
        }

        public void setIsVerified(int IsVerified) {
            this.IsVerified = IsVerified;
        }

        public int getIsExpert() {
            return IsExpert;
        }

        public void setIsExpert(int IsExpert) {
            this.IsExpert = IsExpert;
        }

        public int getIsEnterpriseVerified() {
            return IsEnterpriseVerified;
        }

        public void setIsEnterpriseVerified(int IsEnterpriseVerified) {
            this.IsEnterpriseVerified = IsEnterpriseVerified;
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

        public int getExprieTime() {
            return ExprieTime;
        }

        public void setExprieTime(int ExprieTime) {
            this.ExprieTime = ExprieTime;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public int getIsFirstLogin() {
            return IsFirstLogin;
        }

        public void setIsFirstLogin(int IsFirstLogin) {
            this.IsFirstLogin = IsFirstLogin;
        }

        public int getIsToLiveUser() {
            return IsToLiveUser;
        }

        public void setIsToLiveUser(int IsToLiveUser) {
            this.IsToLiveUser = IsToLiveUser;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }
    }
}
