package com.facebook.ads;

import java.io.Serializable;

import unnamed.AdPreferences;

/**
 * Reads SDK-wide settings: the child-directed flag and the test ad type.
 */
public final class g {

    /**
     * @return whether or not the child-directed flag has been set to {@code true}.
     */
    public static boolean a() {
        // Returns false when the flag has never been stored.
        return AdPreferences.preferences.getBoolean("BOOL_CHILD_DIRECTED_KEY", false);
    }

    /**
     * Returns the stored test ad type, storing and returning the default one when none is set.
     *
     * @return The test ad type that is set
     */
    public static i b() {
        i adType;
        final Serializable testAdType = AdPreferences.preferences.getSerializable("TEST_AD_TYPE_KEY");
        // A missing value, or one of the wrong type, is replaced with DEFAULT, and DEFAULT is
        // written back to preferences.
        if (testAdType != null && testAdType instanceof i) {
            adType = (i)testAdType;
        } else {
            AdPreferences.preferences.putSerializable("TEST_AD_TYPE_KEY", i.DEFAULT);
            adType = i.DEFAULT;
        }

        return adType;
    }
}
