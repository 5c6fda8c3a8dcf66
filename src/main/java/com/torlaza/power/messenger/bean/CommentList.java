/*
 * Maps the comment list answer: data is a Page whose DataList holds the comments of the asked page
 * and whose count covers them all; each comment gives its writer, text and time.
 */
package com.torlaza.power.messenger.bean;

import java.util.Objects;

/**
 * One page of an article's comments, newest first. TotalPageCount is the number of all its comments.
 */
public class CommentList extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Page<DataBean.DataListBean> {

        /**
         * A comment. Equal when the IDs are.
         */
        public static class DataListBean {
            private String ID;
            private String UserName;
            private String Content;
            private String AddTime;

            public String getID() {
                return ID;
            }

            public String getUserName() {
                return UserName;
            }

            public String getContent() {
                return Content;
            }

            public String getAddTime() {
                return AddTime;
            }

            @Override
            public boolean equals(Object o) {
                // Only ID counts, so a comment appearing on two pages is one item in a list or
                // set; two null IDs also compare equal.
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(ID);
            }
        }
    }
}
