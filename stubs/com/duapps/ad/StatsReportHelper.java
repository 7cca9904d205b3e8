// Stand-in for the DU ad SDK's load statistics (the SDK is not served by any registry). The ad
// network's statistics are not rebuilt: the results are taken and not sent.
package com.duapps.ad;

import android.content.Context;

final class StatsReportHelper {
    private StatsReportHelper() {
    }

    static void reportLoadResult(Context context, int placementId, int code, long elapsedMs) {
    }

    static void reportFetchResult(Context context, String result, int placementId) {
    }
}
