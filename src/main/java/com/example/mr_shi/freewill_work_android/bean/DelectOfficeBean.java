/*
 * Keeps a status code, a message, a body length, a duration and a body type, plus a body that is a
 * single boolean rather than a nested object. All values pass through the getters and setters
 * unchanged.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class DelectOfficeBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Defaults to false when never set, so an absent value reads the same as an explicit false.
     */
    private boolean BodyContent;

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

    public boolean isBodyContent() {
        return BodyContent;
    }

    /**
     * The parameter shadows the field, so this. is needed for the assignment to land on the field.
     */
    public void setBodyContent(boolean BodyContent) {
        this.BodyContent = BodyContent;
    }
}
