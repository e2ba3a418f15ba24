/*
 * Holds a result envelope whose BodyContent is a list of order records. Each record ties an
 * office, user and member id to a day count, a unit price, start and end times, an amount, a use
 * time, a creation time and the buyer's nickname, real name and picture. Money and counts are
 * stored as given: no method multiplies Days by UnitPrice or checks Amount against them, and the
 * times stay strings.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class OrdersBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set, and null is distinct from an empty list. The getter returns this same list,
     * so changes made through it show up here.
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
     * Static nested, so it can be created independently of any OrdersBean.
     */
    public static class BodyContentBean {

        private String Id;
        private String OfficeId;
        private String UserInfoId;
        private String MemberId;
        /**
         * An int count, 0 when unset, and nothing here derives it from StartTime and EndTime.
         */
        private int Days;
        /**
         * Held as a double, so a decimal price such as 0.1 is stored in binary floating point and
         * may not be exact. Totals computed from it can carry small rounding errors.
         */
        private double UnitPrice;
        private String StartTime;
        private String EndTime;
        /**
         * Independent of Days and UnitPrice here. Setting Days to 3 and UnitPrice to 10.0 leaves
         * Amount at whatever was last set, which is 0.0 by default.
         */
        private double Amount;
        private String CreateDateTime;
        private String NickName;
        private String RealName;
        private String ProfilePicture;
        /**
         * A string like the other times, and no duration is computed from it.
         */
        private String UseTime;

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

        public String getUserInfoId() {
            return UserInfoId;
        }

        public void setUserInfoId(String UserInfoId) {
            this.UserInfoId = UserInfoId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public int getDays() {
            return Days;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public double getUnitPrice() {
            return UnitPrice;
        }

        /**
         * Stores the value as given, so negative or NaN prices are accepted.
         */
        public void setUnitPrice(double UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public void setProfilePicture(String ProfilePicture) {
            this.ProfilePicture = ProfilePicture;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String UseTime) {
            this.UseTime = UseTime;
        }
    }
}
