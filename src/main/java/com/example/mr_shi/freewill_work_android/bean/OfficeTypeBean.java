/*
 * Holds a result envelope whose BodyContent is one membership record: a record id, an office id, a
 * mobile number, an int member type and an inviter value of unrestricted type. Beyond the shared
 * header fields it has no logic, and every getter returns the stored value.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class OfficeTypeBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set, so check it before calling getMemberType() or any other body getter.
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

        private String Id;
        private String OfficeId;
        private String MobileNumber;
        /**
         * An int that defaults to 0 when unset, and no set of allowed values is enforced here.
         */
        private int MemberType;
        /**
         * Declared as Object, so it can hold a string, a number, a map or null. Callers must check
         * its runtime type before casting the result of getInviterMemberId().
         */
        private Object InviterMemberId;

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

        public Object getInviterMemberId() {
            return InviterMemberId;
        }

        public void setInviterMemberId(Object InviterMemberId) {
            // Accepts any object and keeps the reference as given.
            this.InviterMemberId = InviterMemberId;
        }
    }
}
