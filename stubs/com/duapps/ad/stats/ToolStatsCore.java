// Stand-in for the DU ad SDK's statistics core (the SDK is not served by any registry). The ad
// network's statistics are not rebuilt: the events are taken and not sent.
package com.duapps.ad.stats;

import android.content.Context;

public final class ToolStatsCore {
    private static final ToolStatsCore INSTANCE = new ToolStatsCore();

    private ToolStatsCore() {
    }

    public static ToolStatsCore getInstance(Context context) {
        return INSTANCE;
    }

    public void reportEvent(String channel, String content, int priority) {
    }
}
