/*
 * Receives AppsFlyer conversion callbacks and copies install conversion data into the shared
 * AttributionStore; only the install-data callback has a body.
 */
package unnamed;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener
{
    final AttributionStore store;

    public ConversionListener(final AttributionStore store) {
        this.store = store;
    }

    @Override
    public final void onAttributionFailure(final String s) {
    }

    /**
     * The work is posted to the UI thread. A null map stores nothing, but the tracker is disabled
     * in both cases.
     */
    @Override
    public final void onInstallConversionDataLoaded(final Map<String, String> map) {
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                if (map != null) {
                    ConversionListener.this.store.putAttributes(map);
                }
                AppsFlyerTracker.disable();
            }
        });
    }

    @Override
    public final void onInstallConversionFailure(final String s) {
    }

    @Override
    public final void onAppOpenAttribution(final Map<String, String> map) {
    }
}
