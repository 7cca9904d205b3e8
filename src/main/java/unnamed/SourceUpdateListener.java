/*
 * Reloads the news settings whenever a watched news item updates, and deactivates
 * RecommendationsManager only if they differ from the cached ones; focus and visibility changes
 * are ignored.
 */
package unnamed;

final class SourceUpdateListener implements ItemListener {
    SourceUpdateListener(RecommendationsManager recommendationsManager, byte b) {
        this(recommendationsManager);
    }
    private SourceUpdateListener(RecommendationsManager recommendationsManager) {
        this.owner = recommendationsManager;
    }
    final RecommendationsManager owner;

    @Override // ItemListener
    public final void onUpdated(CardItem item) {
        LanguageSettings newSettings = RecommendationsManager.loadSettings();
        if (this.owner.currentSettings == null || !this.owner.currentSettings.equals(newSettings)) {
            this.owner.currentSettings = newSettings;
            this.owner.deactivate();
        }
    }

    @Override // ItemListener
    public final void onFocusChanged(CardItem item) {
    }

    @Override // ItemListener
    public final void onVisibilityChanged(CardItem item) {
    }
}
