/*
 * Waits for a known news source, applies it to the ads router, then unregisters itself; unknown
 * sources leave it listening.
 */
package unnamed;

final class TabSwitchListener implements NewsSourceListener {
    @Override
    public final void onSourceChanged(NewsSource2 newsSource) {
        if(AppStartup.handleTabSwitch(newsSource)) {
            AppInitializer.getSessionTracker().removeListener(this);
        }
    }
}
