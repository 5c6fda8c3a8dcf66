package com.torlaza.power.messenger.bean;

import java.util.List;
import java.util.Objects;

/**
 * One page of the tasks. TotalPageCount is the number of all of them.
 */
public class Task extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int TotalPageCount;
        private List<DataListBean> DataList;

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * A task; Url is its page. Equal when the IDs are.
         */
        public static class DataListBean {
            private String ID;
            private String Title;
            private String Url;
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

            public String getAddTime() {
                return AddTime;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof DataListBean && Objects.equals(ID, ((DataListBean) o).ID);
            }

            @Override
            public int hashCode() {
                return Objects.hashCode(ID);
            }
        }
    }
}
