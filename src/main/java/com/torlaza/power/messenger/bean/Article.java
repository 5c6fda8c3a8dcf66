/*
 * Maps the article answer as Gson fills it: data is a Page, so the list of this page and the total
 * come from there, and each item gives an article's title, link, type and time.
 */
package com.torlaza.power.messenger.bean;

import java.util.Objects;

/**
 * One page of the articles of one type, or of the tasks. TotalPageCount is the number of all of them.
 */
public class Article extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Page<DataBean.DataListBean> {

        /**
         * An article; Url is its page and Type its type. Equal when the IDs are.
         */
        public static class DataListBean {
            private String ID;
            private String Title;
            private String Url;
            private int Type;
            private String AddTime;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getUrl() {
                return Url;
            }

            public int getType() {
                return Type;
            }

            public String getAddTime() {
                return AddTime;
            }

            @Override
            public boolean equals(Object o) {
                // Only ID counts: two items with ID "7" are equal even if their titles differ, and
                // two items with null IDs are equal too.
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                // Built from ID alone, matching equals.
                return Objects.hashCode(ID);
            }
        }
    }
}
