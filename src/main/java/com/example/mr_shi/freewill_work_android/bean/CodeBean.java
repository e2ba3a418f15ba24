/*
 * Keeps a status code, a message, a body length, a duration, a body type and one nested
 * BodyContentBean. The nested object holds a mobile number, a code string, an integer SMSType and
 * a creation time string. The accessors copy values in and out with no validation.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class CodeBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Stays null until setBodyContent is called, so getBodyContent must be null-checked before
     * reading Mobile or Code.
     */
    private BodyContentBean BodyContent;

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

    public BodyContentBean getBodyContent() {
        return BodyContent;
    }

    /**
     * The parameter shadows the field, so this. is needed for the field to change.
     */
    public void setBodyContent(BodyContentBean BodyContent) {
        this.BodyContent = BodyContent;
    }

    public static class BodyContentBean {

        private String Mobile;
        /**
         * Code is kept as a String rather than a number, so any leading zeros survive unchanged.
         */
        private String Code;
        private int SMSType;
        private String CreateDateTime;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getSMSType() {
            return SMSType;
        }

        /**
         * SMSType is stored as a raw int. This class gives no meaning to its values and defaults
         * it to 0.
         */
        public void setSMSType(int SMSType) {
            this.SMSType = SMSType;
        }

        public String getCreateDateTime() {
            return CreateDateTime;
        }

        public void setCreateDateTime(String CreateDateTime) {
            this.CreateDateTime = CreateDateTime;
        }
    }
}
