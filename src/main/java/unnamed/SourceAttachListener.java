/*
 * Watches the card source list so that news items added later also report updates to
 * RecommendationsManager. When a news item is added or removed, this attaches or detaches
 * sourceListener and reloads the settings. If they differ from the cached ones, it stores them and
 * deactivates the manager. Other item types, and plain item changes, are ignored.
 */
package unnamed;

final class SourceAttachListener implements ItemChangeListener {
    SourceAttachListener(RecommendationsManager recommendationsManager, byte b) {
        this(recommendationsManager);
    }
    private SourceAttachListener(RecommendationsManager recommendationsManager) {
        this.owner = recommendationsManager;
    }
    final RecommendationsManager owner;

    @Override // ItemChangeListener
    public final void onItemRemoved(CardItem item) {
        LanguageSettings newSettings;
        if (item.type == CardType.NEWS) {
            item.removeListener(this.owner.sourceListener);
            newSettings = RecommendationsManager.loadSettings();
            // A null cache counts as a change, so deactivate also runs when both the cache and the
            // reload are null.
            if (this.owner.currentSettings == null || !this.owner.currentSettings.equals(newSettings)) {
                this.owner.currentSettings = newSettings;
                this.owner.deactivate();
            }
        }
    }

    @Override // ItemChangeListener
    public final void onItemChanged(CardItem item) {
    }

    @Override // ItemChangeListener
    public final void onItemAdded(CardItem item) {
        LanguageSettings newSettings;
        if (item.type == CardType.NEWS) {
            item.addListener(this.owner.sourceListener);
            newSettings = RecommendationsManager.loadSettings();
            if (this.owner.currentSettings == null || !this.owner.currentSettings.equals(newSettings)) {
                this.owner.currentSettings = newSettings;
                this.owner.deactivate();
            }
        }
    }
}
