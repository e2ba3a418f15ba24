/*
 * Holds a status code, a message, a body length, a duration and a body type, with a body that is
 * one boolean instead of a nested object. Getters and setters only store and return these values.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class DelectRemidsBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * Starts as false if never set, which cannot be told apart from an explicit false.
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
     * The parameter shadows the field, so this. is required to write the field.
     */
    public void setBodyContent(boolean BodyContent) {
        this.BodyContent = BodyContent;
    }
}
