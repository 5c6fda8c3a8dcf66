/*
 * Maps the patrol history answer: data holds a plain list of check points with no total count,
 * unlike the paged answers. Each check point is Serializable, so it can travel in an Intent extra
 * or a Bundle.
 */
package com.torlaza.power.messenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's check points. Point is "longitude,latitude".
 */
public class PatrolHistory extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * A check point with its address, time and remark.
         */
        public static class DataListBean implements Serializable {
            /**
             * Kept as one String; the order is the reverse of PoliceStation's
             * "latitude,longitude".
             */
            private String Point;
            private String PointName;
            private String AddTime;
            private String QRcodeMsg;

            public String getPoint() {
                return Point;
            }

            public String getPointName() {
                return PointName;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getQRcodeMsg() {
                return QRcodeMsg;
            }
        }
    }
}
