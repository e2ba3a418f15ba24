/*
 * Holds a response whose single body object carries a client type string, an int version number,
 * an update address string and an int update marker. The envelope fields match the other beans,
 * and all fields are private with plain unchecked accessors.
 */
package com.example.mr_shi.freewill_work_android.bean;

public class VersionBean {

    private int CodeStatus;
    private String Message;
    private int BodyLength;
    private double DurationLength;
    private String BodyType;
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

        private String ClientType;
        /**
         * Stored as an int, so ordering checks on it are numeric, e.g. 12 > 9, unlike string order
         * where "12" sorts before "9"; an unset value reads 0.
         */
        private int ClientCurrentVersion;
        /**
         * Stored as given; nothing here checks that the text is a well-formed address.
         */
        private String ClientUpdateUrl;
        /**
         * Any int is kept; no code here restricts it to 0 and 1.
         */
        private int IsForcedUpdate;

        public String getClientType() {
            return ClientType;
        }

        public void setClientType(String ClientType) {
            this.ClientType = ClientType;
        }

        public int getClientCurrentVersion() {
            return ClientCurrentVersion;
        }

        public void setClientCurrentVersion(int ClientCurrentVersion) {
            this.ClientCurrentVersion = ClientCurrentVersion;
        }

        public String getClientUpdateUrl() {
            return ClientUpdateUrl;
        }

        public void setClientUpdateUrl(String ClientUpdateUrl) {
            this.ClientUpdateUrl = ClientUpdateUrl;
        }

        public int getIsForcedUpdate() {
            return IsForcedUpdate;
        }

        public void setIsForcedUpdate(int IsForcedUpdate) {
            this.IsForcedUpdate = IsForcedUpdate;
        }
    }
}
