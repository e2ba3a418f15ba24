/*
 * Holds a response whose body nests three levels: a summary with an int total and its text form, a
 * list of dated ListBean entries, and under each entry a list of DetailsBean text pairs. Readers
 * walk getBodyContent, then getList, then each entry's getDetails, and any of these yields null if
 * never set. All classes are mutable holders with unchecked getters and setters and no
 * computation, so the total is not derived from the details.
 */
package com.example.mr_shi.freewill_work_android.bean;

import java.util.List;

public class WorkRecordInfoBean {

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

        /**
         * SumWorkTime and SumWorkTime_Str are set independently; note the capital S in _Str here,
         * unlike the lower-case _str in WorkRecordBean, and the accessor names follow each field
         * exactly.
         */
        private int SumWorkTime;
        private String SumWorkTime_Str;
        private List<ListBean> List;

        public int getSumWorkTime() {
            return SumWorkTime;
        }

        public void setSumWorkTime(int SumWorkTime) {
            this.SumWorkTime = SumWorkTime;
        }

        public String getSumWorkTime_Str() {
            return SumWorkTime_Str;
        }

        public void setSumWorkTime_Str(String SumWorkTime_Str) {
            this.SumWorkTime_Str = SumWorkTime_Str;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {

            /**
             * A String, not a date type; with no java.util.Date import the field name causes no
             * clash, and nothing here parses it.
             */
            private String Date;
            private String Date_Str;
            /**
             * The getter returns the stored list itself, so edits made through it change this
             * entry.
             */
            private List<DetailsBean> Details;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public String getDate_Str() {
                return Date_Str;
            }

            public void setDate_Str(String Date_Str) {
                this.Date_Str = Date_Str;
            }

            public List<DetailsBean> getDetails() {
                return Details;
            }

            public void setDetails(List<DetailsBean> Details) {
                this.Details = Details;
            }

            public static class DetailsBean {

                private String WorkTimeStr;
                /**
                 * Both detail values are plain text; the range is not split or checked against
                 * WorkTimeStr.
                 */
                private String WorkTimeRange;

                public String getWorkTimeStr() {
                    return WorkTimeStr;
                }

                public void setWorkTimeStr(String WorkTimeStr) {
                    this.WorkTimeStr = WorkTimeStr;
                }

                public String getWorkTimeRange() {
                    return WorkTimeRange;
                }

                public void setWorkTimeRange(String WorkTimeRange) {
                    this.WorkTimeRange = WorkTimeRange;
                }
            }
        }
    }
}
