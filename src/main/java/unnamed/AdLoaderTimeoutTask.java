/*
 * Fires when a TimedAdLoader's timeout elapses and ends the load as FORCED_TIMEOUT with no items;
 * finish ignores this if the load already ended.
 */
package unnamed;

import java.util.Collections;

final class AdLoaderTimeoutTask implements Runnable {
    private final TimedAdLoader loader;

    AdLoaderTimeoutTask(TimedAdLoader timedAdLoader) {
        this.loader = timedAdLoader;
    }

    @Override
    public final void run() {
        TimedAdLoader timedAdLoader = this.loader;
        timedAdLoader.finish(LoadResult.FORCED_TIMEOUT, "SDK not responding", Collections.emptyList());
        timedAdLoader.finished = true;
    }
}
