/*
 * Holds a response whose body carries only one int field, wrapped in the same status code,
 * message, body length, duration and body type envelope as the other beans. All fields are
 * private, with plain getters and setters that store values without checks.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class WorkcofigBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Null until set, so reading the int through getBodyContent first needs a null check.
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
         * Any int is kept, and an unset value reads 0, the same as a stored 0.
         */
        private int IsShowOfficeOrder;

        public int getIsShowOfficeOrder() {
            return IsShowOfficeOrder;
        }

        public void setIsShowOfficeOrder(int IsShowOfficeOrder) {
            this.IsShowOfficeOrder = IsShowOfficeOrder;
        }
    }
}
