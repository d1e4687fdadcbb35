/*
 * Tests a string against a list of candidates, returning true on the first substring, exact or
 * prefix match. An empty or null text, or a null or empty list, always gives false.
 */
package com.pelnemex.util;

import android.text.TextUtils;

/**
 * 字符串文本检查类
 */

public class StringMatchUtil {
    public static boolean containsAny(String text, String[] arraystr) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (arraystr == null || arraystr.length == 0) {
            return false;
        }
        // For example, "clip.mp4" with {".mp3", ".mp4"} returns true on the second element; an
        // element of "" matches any non-empty text.
        for (String tmp : arraystr) {
            if (text.contains(tmp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The comparison is case-sensitive, so "ABC" does not equal "abc".
     */
    public static boolean equalsAny(String text, String[] arraystr) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (arraystr == null || arraystr.length == 0) {
            return false;
        }
        for (String tmp : arraystr) {
            if (text.equals(tmp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithAny(String text, String[] arraystr) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (arraystr == null || arraystr.length == 0) {
            return false;
        }
        // Like contains, startsWith("") is true, so an empty element matches every non-empty text.
        for (String tmp : arraystr) {
            if (text.startsWith(tmp)) {
                return true;
            }
        }
        return false;
    }
}
