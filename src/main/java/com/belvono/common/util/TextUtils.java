/*
 * Escapes text as backslash-u sequences, so A becomes backslash u 0041. The class name matches
 * android.text.TextUtils, so imports must pick the intended one.
 */
package com.belvono.common.util;

public class TextUtils {

    /**
     * 每个字符转成 \\uXXXX（4 位小写十六进制）
     */
    public static String string2Unicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            unicode.append(String.format("\\u%04x", (int) string.charAt(i)));
        }
        return unicode.toString();
    }
}
