/*
 * Maps the log-in and register answer: data carries the result, a Token, the user's ID and the
 * phone number, all as Strings, so LoginResults is compared as text.
 */
package com.torlaza.power.messenger.bean;

/**
 * Answer of log-in and register. LoginResults "0" means the log-in was accepted.
 */
public class User extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String LoginResults;
        private String Token;
        private String UserID;
        private String Phone;

        public String getLoginResults() {
            return LoginResults;
        }

        public String getToken() {
            return Token;
        }

        public String getUserID() {
            return UserID;
        }

        public String getPhone() {
            return Phone;
        }
    }
}
