/*
 * Converts an ASCII-encoded internationalized domain name to Unicode for native callers.
 */
package com.opera.android.fakeicu;

import java.net.IDN;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
public class IDNWrapper {
    @UsedByNative
    public static String IDNToUnicode(String input) {
        return IDN.toUnicode(input);
    }
}
