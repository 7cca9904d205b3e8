// Stand-in for the myTarget ad SDK's tracker of a section's stat urls (the SDK is not served by any registry):
// the ad network's statistics are not rebuilt; nothing is sent.
package com.my.target;

public final class StatsTracker {
    private StatsTracker() {
    }

    public static StatsTracker newInstance() {
        return new StatsTracker();
    }
}
