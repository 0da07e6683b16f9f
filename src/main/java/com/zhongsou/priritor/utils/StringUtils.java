/*
 * Emptiness tests that accept any object through toString: null or a zero-length string form
 * counts as empty.
 */
package com.zhongsou.priritor.utils;

public class StringUtils {
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
