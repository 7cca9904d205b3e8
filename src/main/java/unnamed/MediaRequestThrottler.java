/*
 * Decides when to show a hint by counting distinct page and engine combinations, using separate
 * counters for OBML and other engines in the media downloads preferences. shouldShow acts only
 * when settings are ready and the normalized URL or engine differs from the last one seen. It then
 * shows the hint when the next count is 1, 2 or 4, and otherwise stores the incremented count.
 * onShown stores the incremented count for the current engine; onCancel forgets the last page and
 * clears both counters.
 */
package unnamed;

import android.content.SharedPreferences;

public final class MediaRequestThrottler implements HintCondition {
    // Request counts on which the hint is shown
    private static final int[] RETRY_STEPS = {1, 2, 4};

    private final ReadinessCheck settings;
    private final ReaderModeBadgeController dataSource;

    /**
     * Remembers the last evaluated page, so repeated calls for the same URL and engine return
     * false without counting.
     */
    private String lastUrl;
    private EngineType lastType;

    public MediaRequestThrottler(ReaderModeBadgeController dataSource, ReadinessCheck settings) {
        this.dataSource = dataSource;
        this.settings = settings;
    }

    @Override
    public final boolean shouldShow() {
        final boolean loaded = settings.isReady();
        boolean result;

        if (loaded) {
            Tab tab = dataSource.getCurrentTab();
            // A missing tab is normalized from an empty URL; a null result from normalize means no
            // hint.
            String url = UrlUtils.normalize(tab == null ? "" : tab.getUrl());
            PageMode currentState = dataSource.getBadgeModel();
            if ((url == null) || (currentState == null)) {
                result = false;
            } else if (!url.equals(lastUrl) || currentState.engine != lastType) {
                lastUrl = url;
                lastType = currentState.engine;

                String key;
                if (currentState.engine == EngineType.OBML) {
                    key = "obml-request-count";
                } else {
                    key = "wv-request-count";
                }

                SharedPreferences prefs = AppContext.getPreferences(PrefName.MEDIA_DOWNLOADS);
                int count = prefs.getInt(key, 0) + 1;
                int i = 0;

                // Counts above 4 return false without storing anything, so the counter stays at
                // its last stored value. Example: stored 2 gives count 3, which matches no step,
                // so 3 is stored and false is returned; the next new page gives 4, which matches.
                if (count <= 4) {
                    do {
                        if (i >= 3 ) {
                            prefs.edit().putInt(key, count).apply();
                            break;
                        }
                        if (RETRY_STEPS[i] == count) {
                            result = true;
                            // Returns before saving; on a matching count only onShown persists the
                            // increment.
                            return result;
                        }
                        i = i + 1;
                    } while(true);
                }

                result = false;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onShown() {
        PageMode currentState = dataSource.getBadgeModel();

        if (currentState != null) {
            String key;
            if (currentState.engine == EngineType.OBML) {
                key = "obml-request-count";
            } else {
                key = "wv-request-count";
            }
            SharedPreferences prefs = AppContext.getPreferences(PrefName.MEDIA_DOWNLOADS);
            // Reads the engine at the time the hint is shown; after shouldShow matched count 1
            // with 0 stored, this stores 1.
            int count = prefs.getInt(key, 0) + 1;
            prefs.edit().putInt(key, count).apply();
        }
    }

    @Override
    public final void onCancel() {
        lastUrl = null;
        lastType = null;
        // Both engines' counters are removed, so counting restarts from 1 for each.
        AppContext.getPreferences(PrefName.MEDIA_DOWNLOADS).edit().remove("obml-request-count").remove("wv-request-count").apply();
    }
}
