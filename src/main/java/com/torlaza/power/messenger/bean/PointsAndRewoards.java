/*
 * Maps the history answer used for both points and rewards: data is a Page holding this page's
 * records and the count of all of them.
 */
package com.torlaza.power.messenger.bean;

import java.util.Objects;

/**
 * One page of the points history or of the reward history. TotalPageCount is the number of all records.
 */
public class PointsAndRewoards extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Page<DataBean.DataListBean> {

        /**
         * A points or reward record: what it was for, the amount and when. Equal when the IDs are.
         */
        public static class DataListBean {
            private String ID;
            private String Title;
            /**
             * Count is a String, so PointsSingleAdapter can set it straight as text.
             */
            private String Count;
            private String AddTime;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getCount() {
                return Count;
            }

            public String getAddTime() {
                return AddTime;
            }

            @Override
            public boolean equals(Object o) {
                // Only ID counts, so the same record arriving twice is one item; hashCode matches
                // by using ID alone.
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(ID);
            }
        }
    }
}
