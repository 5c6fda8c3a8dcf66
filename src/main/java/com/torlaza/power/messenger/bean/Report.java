/*
 * Maps the report list answer: data is a Page holding this page's reports and the count of all of
 * them; each report is Serializable, so it can be passed in an Intent extra or a Bundle.
 */
package com.torlaza.power.messenger.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One page of the user's reports of one status. TotalPageCount is the number of all of them.
 */
public class Report extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Page<DataBean.DataListBean> {

        /**
         * A report; H5Url is its detail page. Equal when the IDs are.
         */
        public static class DataListBean implements Serializable {
            private String ID;
            private String Title;
            private String AddTime;
            private String H5Url;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getH5Url() {
                return H5Url;
            }

            @Override
            public boolean equals(Object o) {
                // Only ID counts: two reports with the same ID but different titles are equal, and
                // hashCode uses ID alone to match.
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(ID);
            }
        }
    }
}
