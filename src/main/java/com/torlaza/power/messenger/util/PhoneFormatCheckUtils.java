/*
 * Null fails, and matches needs the whole string, so spaces or a country prefix fail too.
 */
package com.torlaza.power.messenger.util;

public class PhoneFormatCheckUtils {

    /**
     * Mainland China mobile numbers: 11 digits, starting with 13 to 19.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
