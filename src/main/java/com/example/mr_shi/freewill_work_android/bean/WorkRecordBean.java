/*
 * Holds a response whose body pairs an office-wide total with a list of per-person rows, each
 * ListBean carrying ids, an int total, its text form and profile strings. The envelope repeats the
 * status code, message, body length, duration and body type fields found in the other beans. Every
 * class is a mutable holder with one getter and setter per field and no logic, so the int totals
 * and their _str text forms are set separately and nothing keeps them in step.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class WorkRecordBean {
    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set; code reading the nested list needs two null checks, one here and one on
     * getList.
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

    public static class BodyContentBean {

        /**
         * OfficeTotalTime holds a number and OfficeTotalTime_str holds text; neither setter
         * updates the other, so a caller that changes one sets both to keep them matching.
         */
        private int OfficeTotalTime;
        private String OfficeTotalTime_str;
        /**
         * As a field named List, this hides java.util.List in expressions inside BodyContentBean,
         * while type positions like this declaration still mean the interface.
         */
        private List<ListBean> List;

        public int getOfficeTotalTime() {
            return OfficeTotalTime;
        }

        public void setOfficeTotalTime(int OfficeTotalTime) {
            this.OfficeTotalTime = OfficeTotalTime;
        }

        /**
         * Accessor names keep the underscore from the field, so the getter is
         * getOfficeTotalTime_str, not getOfficeTotalTimeStr.
         */
        public String getOfficeTotalTime_str() {
            return OfficeTotalTime_str;
        }

        public void setOfficeTotalTime_str(String OfficeTotalTime_str) {
            this.OfficeTotalTime_str = OfficeTotalTime_str;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {

            private String UserInfoId;
            private String OfficeId;
            /**
             * Like the office-level pair, Total_time and Total_time_str are stored separately;
             * setting Total_time to, say, 90 leaves Total_time_str unchanged.
             */
            private int Total_time;
            private String Total_time_str;
            private String NickName;
            private String RealName;
            private String JobFunction;
            private String ProfilePicture;
            private String Gender;
            /**
             * Held as a String, so leading zeros and a leading plus sign survive, which an int
             * field would drop.
             */
            private String MobileNumber;
            /**
             * Stored per row; nothing ties it to OfficeId.
             */
            private String OfficeName;

            public String getUserInfoId() {
                return UserInfoId;
            }

            public void setUserInfoId(String UserInfoId) {
                this.UserInfoId = UserInfoId;
            }

            public String getOfficeId() {
                return OfficeId;
            }

            public void setOfficeId(String OfficeId) {
                this.OfficeId = OfficeId;
            }

            public int getTotal_time() {
                return Total_time;
            }

            public void setTotal_time(int Total_time) {
                this.Total_time = Total_time;
            }

            public String getTotal_time_str() {
                return Total_time_str;
            }

            public void setTotal_time_str(String Total_time_str) {
                this.Total_time_str = Total_time_str;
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

            public String getJobFunction() {
                return JobFunction;
            }

            public void setJobFunction(String JobFunction) {
                this.JobFunction = JobFunction;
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

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public String getOfficeName() {
                return OfficeName;
            }

            public void setOfficeName(String OfficeName) {
                this.OfficeName = OfficeName;
            }
        }
    }
}
