/*
 * A single null-safe emptiness check; whitespace-only text counts as not empty.
 */
package com.evtevia.shopassistant.utils;

public class MyStringUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
