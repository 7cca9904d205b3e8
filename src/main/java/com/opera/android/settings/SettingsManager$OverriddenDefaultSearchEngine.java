/*
 * Lists the default-search-engine override choices. Their ordinals are persisted and built into
 * per-choice "don't ask" keys, e.g. NONE gives "default_se_dont_ask_0".
 */
package com.opera.android.settings;

import unnamed.Internal;

/**
 * Do not change the order of the entries!
 */
@Internal
public enum SettingsManager$OverriddenDefaultSearchEngine {
    NONE, GOOGLE, YANDEX;

    public static SettingsManager$OverriddenDefaultSearchEngine fromOrdinal(int ordinal) {
        return values()[ordinal];
    }

    public static String getDontAskKey(SettingsManager$OverriddenDefaultSearchEngine se) {
        return "default_se_dont_ask_" + se.ordinal();
    }
}
