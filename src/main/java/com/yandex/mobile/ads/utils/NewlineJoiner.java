/*
 * Joins strings with newline separators, dropping null and empty entries so there are no blank
 * lines or trailing separator; a null or empty list yields an empty string.
 */
package com.yandex.mobile.ads.utils;

import android.text.TextUtils;

import java.util.List;

public final class NewlineJoiner {

    public static String join(List<String> strings) {
        final StringBuilder joinedLines = new StringBuilder();
        if (null != strings) {
            // The separator starts empty and becomes a newline after the first kept line; for
            // example, a, an empty string and b give a, newline, b.
            String newline = "";
            for (String line : strings) {
                if (!TextUtils.isEmpty(line)) {
                    joinedLines.append(newline).append(line);
                    newline = "\n";
                }
            }
        }
        return joinedLines.toString();
    }
}
