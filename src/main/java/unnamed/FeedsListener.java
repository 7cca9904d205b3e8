package unnamed;

/**
 * Keeps the native feeds setting in step with the "feeds" preference, and adds the active tab's
 * page to the speed dial when the page menu asks for it.
 */
final class FeedsListener {

    final SpeedDialModel model;

    FeedsListener(SpeedDialModel model) {
        this.model = model;
    }

    @Subscribe
    public final void onFeedsUpdated(StringPair2 event) {
        if (event.key.equals("feeds")) {
            model.nativeFavorites.setFeedsEnabled(AppInitializer.getSettingsManager().isFeedsEnabled());
        }
    }

    /** The page menu's "add to speed dial" (PageTitleDialog): the active tab's page under the title typed. */
    @Subscribe
    public final void onAddToSpeedDial(TitleTypeEvent event) {
        model.openTab(event.title, BrowserActivity.getTabUrl(AppContext.getTabManager().getActiveTab()), null);
    }

}
