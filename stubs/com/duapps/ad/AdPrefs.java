// Stand-in for the DU ad SDK's preference store (third-party, served by no registry). Only the
// members the project calls: no app id and no placement types are stored.
package com.duapps.ad;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class AdPrefs {
    private static final AdPrefs INSTANCE = new AdPrefs();

    private AdPrefs() {
    }

    public static AdPrefs getPrefs(Context context) {
        return INSTANCE;
    }

    public static String getAppId(Context context) {
        return "";
    }

    public List<Integer> getPlacementTypes() {
        return Collections.emptyList();
    }
}
