/*
 * Maps the points answer: data gives two int totals and the usable reward as a String, all filled
 * by Gson from keys of the same name.
 */
package com.torlaza.power.messenger.bean;

/**
 * Point totals of the user and the reward money that can be used.
 */
public class Points extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int TotalCount;
        private int CanUseCount;
        private String CanUseBonus;

        public int getTotalCount() {
            return TotalCount;
        }

        public int getCanUseCount() {
            return CanUseCount;
        }

        public String getCanUseBonus() {
            return CanUseBonus;
        }
    }
}
