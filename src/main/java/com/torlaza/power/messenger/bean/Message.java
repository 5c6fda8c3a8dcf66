/*
 * Maps the message list answer: data is a Page holding this page's messages and the count of all
 * of them. Each message carries its text fields and a jump type with its target, all kept as
 * Strings. The fields have only getters and are filled by Gson from keys of the same name.
 */
package com.torlaza.power.messenger.bean;

import java.util.Objects;

/**
 * One page of the user's messages. TotalPageCount is the number of all messages of the asked status.
 */
public class Message extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends Page<DataBean.DataListBean> {

        /**
         * A message; JumpType, when not empty, says that JumpTo is a page to open. Equal when the IDs are.
         */
        public static class DataListBean {
            private String ID;
            private String Title;
            private String Content;
            private String AddTime;
            private String JumpType;
            private String JumpTo;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return Content;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getJumpType() {
                return JumpType;
            }

            public String getJumpTo() {
                return JumpTo;
            }

            @Override
            public boolean equals(Object o) {
                // Only ID counts: two messages with the same ID but other content are equal, and
                // hashCode also uses ID alone.
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(ID);
            }
        }
    }
}
