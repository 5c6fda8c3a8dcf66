/*
 * Every answer class extends this, so code and errmsg are read the same way whichever request was
 * made.
 */
package com.torlaza.power.messenger.bean;

/**
 * Envelope shared by every backend answer: code "0" is success, errmsg is the server's message.
 * The beans' fields are named as the JSON keys (Gson maps them by name).
 */
public class BaseBean {
    private String code;
    private String errmsg;

    public String getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
