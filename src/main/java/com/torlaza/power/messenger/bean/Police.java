/*
 * Maps the officer list answer: data is a plain list of officers, each with an ID and a name.
 */
package com.torlaza.power.messenger.bean;

import java.util.List;
import java.util.Objects;

/**
 * The officers a user can bind. Officers are equal when their IDs are, so a repeated list is
 * recognised; the picker shows each by its name.
 */
public class Police extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ID;
        private String RealName;

        public String getID() {
            return ID;
        }

        public String getRealName() {
            return RealName;
        }

        @Override
        public boolean equals(Object o) {
            // Two officers with null IDs are also equal.
            return o instanceof DataBean && Objects.equals(ID, ((DataBean) o).ID);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(ID);
        }

        @Override
        public String toString() {
            // Returns RealName unchanged, so an officer with no name gives null here.
            return RealName;
        }
    }
}
