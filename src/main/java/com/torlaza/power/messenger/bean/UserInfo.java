/*
 * Holds one user-profile response: the envelope inherited from BaseBean plus a data object whose
 * personal details are all kept as plain strings.
 */
package com.torlaza.power.messenger.bean;

import java.io.Serializable;

/**
 * The user's profile. Sex is "0" for 男 and "1" for 女; WuJianPolice is the name of the bound
 * officer and WuJianTime the date of that binding.
 */
public class UserInfo extends BaseBean {
    /**
     * Null until the response is filled; getData hands it back as is, so a caller must check it
     * before reading any detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only getters exist and the class never assigns a field, so every value stays null unless
     * filled from outside. Being Serializable, a DataBean can be put into an Intent or Bundle
     * whole.
     */
    public static class DataBean implements Serializable {
        private String RealName;
        private String Sex;
        private String Nation;
        private String DateOfBirth;
        private String IDNumber;
        private String Address;
        private String Phone;
        private String WuJianTime;
        private String WuJianPolice;

        public String getRealName() {
            return RealName;
        }

        public String getSex() {
            return Sex;
        }

        public String getNation() {
            return Nation;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public String getAddress() {
            return Address;
        }

        public String getPhone() {
            return Phone;
        }

        public String getWuJianTime() {
            return WuJianTime;
        }

        public String getWuJianPolice() {
            return WuJianPolice;
        }
    }
}
