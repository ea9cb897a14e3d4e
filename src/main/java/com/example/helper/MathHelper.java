/*
 * Single regex check for a string of one or more ASCII digits.
 */
package com.example.helper;

public class MathHelper {

    /**
     * 是否为非负整数
     */
    public static boolean isNumeric(String str) {
        // matches tests the whole string, so "", "-1" and "1.5" are all false.
        return str.matches("[0-9]+");
    }
}
