/*
 * Runs onActivate while registered and the session tracker's news source is NewsFeed, and
 * onDeactivate when that stops or on unregister; the attached flag makes each call happen once per
 * transition.
 */
package unnamed;

public abstract class NewsSourceAwareListener implements NewsSourceListener {
    private boolean attached;

    public abstract void onActivate();

    public abstract void onDeactivate();

    /**
     * With force, unregister deactivates whatever the source is.
     */
    private void deactivateIfNeeded(boolean force) {
        if (attached && (force
                || AppInitializer.getSessionTracker().getNewsSource() != NewsSource2.NewsFeed)) {
            onDeactivate();
            attached = false;
        }
    }

    private void activateIfNeeded() {
        if (!attached && AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.NewsFeed) {
            onActivate();
            attached = true;
        }
    }

    public final void register() {
        AppInitializer.getSessionTracker().addListener(this);
        activateIfNeeded();
    }

    public final void unregister() {
        AppInitializer.getSessionTracker().removeListener(this);
        deactivateIfNeeded(true);
    }

    @Override
    public final void onSourceChanged(NewsSource2 source) {
        // Both steps check attached and the source, so at most one of them acts on a change.
        deactivateIfNeeded(false);
        activateIfNeeded();
    }
}
