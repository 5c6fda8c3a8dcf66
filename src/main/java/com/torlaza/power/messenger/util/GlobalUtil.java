package com.torlaza.power.messenger.util;

/**
 * Values shared between screens.
 */
public class GlobalUtil {
    /**
     * The user's total points as text, set by HomeFragment from the statistics answer.
     */
    public static String mCurrentPoints = "0";
}
