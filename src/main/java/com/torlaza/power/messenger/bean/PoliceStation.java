/*
 * Maps the police station answer: data is a plain list in which each station has a name, a phone
 * number and a position, and each is Serializable so it can travel in an Intent extra or a Bundle.
 */
package com.torlaza.power.messenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The police stations. Point is "latitude,longitude", or empty or "null" when unknown.
 */
public class PoliceStation extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String Name;
        private String Tel;
        private String Point;

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getPoint() {
            return Point;
        }
    }
}
