/*
 * Starts loading a sport tab only while it is still UNLOADED. For any other state it answers the
 * callback at once with whether the state is LOADED, so a tab that is still loading reports false.
 */
package unnamed;

public final class SportTabLoadRunnable implements Runnable {
    final CacheRegistry registry;
    final SportSource tab;
    final ValueConsumer callback;

    public SportTabLoadRunnable(CacheRegistry registry, SportSource tab, ValueConsumer callback) {
        this.registry = registry;
        this.tab = tab;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int status = this.tab.loadState;
        if (status == AdapterState.UNLOADED) {
            this.tab.load(this.callback);
        } else if (this.callback != null) {
            this.callback.accept(status == AdapterState.LOADED);
        }
    }
}
