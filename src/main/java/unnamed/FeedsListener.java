package unnamed;

/**
 * Keeps the native feeds setting in step with the "feeds" preference.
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

}
