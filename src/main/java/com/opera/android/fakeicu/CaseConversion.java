/*
 * Converts strings to lower or upper case for native callers, using the device's default locale
 * rules.
 */
package com.opera.android.fakeicu;

import java.util.Locale;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class CaseConversion {
    @UsedByNative
    public static String toLower(String input) {
        return input.toLowerCase(Locale.getDefault());
    }

    @UsedByNative
    public static String toUpper(String input) {
        return input.toUpperCase(Locale.getDefault());
    }
}
