/*
 * Event-bus subscriber that makes RecommendationsManager recompute its suggestions. A
 * LanguageChangedEvent only sets a flag; the next PluralRulesBase event then deactivates the
 * manager once and clears the flag. A change to recommendations_language_region also drops the
 * cached settings, so the next subscription loads them again.
 */
package unnamed;

final class PreferenceChangeHandler {
    private boolean pendingRefresh;
    final RecommendationsManager owner;

    PreferenceChangeHandler(RecommendationsManager recommendationsManager, byte b) {
        this(recommendationsManager);
    }
    private PreferenceChangeHandler(RecommendationsManager recommendationsManager) {
        this.owner = recommendationsManager;
    }
    @Subscribe
    public final void onAccountChanged(LanguageChangedEvent event) {
        this.pendingRefresh = true;
    }
    @Subscribe
    public final void onSyncFinished(PluralRulesBase event) {
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            this.owner.deactivate();
        }
    }
    @Subscribe
    public final void onPreferenceChanged(StringPair2 event) {
        if ("recommendations_language_region".equals(event.key)) {
            this.owner.currentSettings = null;
            this.owner.deactivate();
        }
    }
}
