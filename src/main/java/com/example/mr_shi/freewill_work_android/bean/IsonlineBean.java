/*
 * Holds a result envelope whose BodyContent is a bare int rather than a nested record, next to the
 * shared status, message, length, duration and type fields.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class IsonlineBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
    /**
     * As a primitive it defaults to 0 when never set, so a missing value and an explicit 0 read
     * the same through getBodyContent().
     */
    private int BodyContent;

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

    public int getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(int BodyContent) {
        this.BodyContent = BodyContent;
    }
}
