package unnamed;

import com.opera.android.settings.SettingsManager$OverriddenDefaultSearchEngine;
import com.opera.android.settings.SettingsManager;

/**
 * Checks if a particular search engine is suggested for change
 */
public final class SearchEngineChecker {
    /**
     * Shared engine state read here; it is filled by refresh.
     */
    public final SearchEngineState state = new SearchEngineState((byte) 0);

    /** Tells the subscribers of SearchEngineChangedEvent that the eligibility may have changed. */
    public final UpdateCallback observer = new UpdateCallback() {
        @Override
        public void onChanged() {
            EventBus.post(new SearchEngineChangedEvent((byte) 0));
        }
    };

    SearchEngineChecker() {}

    /** Whether the search engine change suggestion may be offered for this keyword */
    public final boolean isSuggestionEligible(String keyword) {
        if (SearchEngineManager2.isYandexHost(keyword) && state.primaryEngine.get() != null &&
                !state.regionalOverride && state.yandexEngine.get() != null &&
                !AppInitializer.getSettingsManager().getBoolean(
                        SettingsManager$OverriddenDefaultSearchEngine.getDontAskKey(
                                SettingsManager$OverriddenDefaultSearchEngine.YANDEX))) {
            return true;
        }
        return false;
    }
}
