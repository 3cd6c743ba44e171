/*
 * Lenient parsing: any text that Double.parseDouble rejects becomes zero instead of an exception.
 */
package com.garlavio.p2p.utils;

public class NumberParseUtil {

    /** 0 for null, empty or non-numeric text. */
    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
