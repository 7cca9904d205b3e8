package unnamed;

/**
 * Posted when a tab starts or stops loading. It is the BooleanTabEvent (enabled: loading) that the
 * browser's loading-state subscribers wait for (the same event under its other name).
 */
public class LoadingStateEvent extends BooleanTabEvent {
    public final boolean loading;

    public LoadingStateEvent(Tab tab, boolean loading) {
        super(tab, loading);
        this.loading = loading;
    }
}
