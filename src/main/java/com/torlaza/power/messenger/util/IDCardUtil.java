/*
 * Checks an ID string in stages and returns false at the first failure: the format, a two-digit
 * region prefix from a fixed list, a birth date in characters 7 to 14, then a weighted check
 * character.
 */
package com.torlaza.power.messenger.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Checks an 18-character resident ID number: province code, birth date and check digit.
 */
public class IDCardUtil {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True when the number is valid. The last character may be a digit or x (either case).
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        // The pattern is seventeen digits and then a digit or x, so the later steps can treat
        // characters 0 to 16 as digits.
        if (idCard == null || !idCard.matches("\\d{17}[0-9xX]")) {
            return false;
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return false;
        }
        // Parsed leniently, an impossible date such as 0230 rolls over and no longer formats
        // back to the same text.
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = format.parse(birth);
        // A birth date after the current moment is refused as well.
        if (!format.format(date).equals(birth) || date.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks
            // the expected character from CHECK_CODES, so a remainder of 2 requires X.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
