/*
 * Holds a result envelope with the shared header fields and a boolean BodyContent, the same shape
 * as the other boolean-bodied envelopes in this package.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class MsgNotifyBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    /**
     * A double, unlike the int BodyLength above, and it starts at 0.0.
     */
    private double DurationLength;
    private String BodyType;
    /**
     * Defaults to false, so an unset body and an explicit false cannot be told apart. It is read
     * through isBodyContent().
     */
    private boolean BodyContent;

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

    public boolean isBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(boolean BodyContent) {
        this.BodyContent = BodyContent;
    }
}
