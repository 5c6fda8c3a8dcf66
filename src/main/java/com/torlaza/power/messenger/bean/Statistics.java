/*
 * Maps the home figures answer: every value is an int filled by Gson from the key of the same
 * name.
 */
package com.torlaza.power.messenger.bean;

/**
 * Home figures of the user. hasSignIn is 0 before today's sign-in and 1 after it.
 */
public class Statistics extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int CanUseCount;
        private int TotalCount;
        private int ReportedPassCount;
        private int ReportedCount;
        /**
         * A key missing from the JSON leaves 0, which reads as not yet signed in today.
         */
        private int hasSignIn;

        public int getCanUseCount() {
            return CanUseCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public int getReportedPassCount() {
            return ReportedPassCount;
        }

        public int getReportedCount() {
            return ReportedCount;
        }

        public int getHasSignIn() {
            return hasSignIn;
        }
    }
}
