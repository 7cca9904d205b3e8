/*
 * Receives the list of mapped pending values from AdPreloader's async mapping step.
 */
package unnamed;

import java.util.List;

final class RefreshResultHandler implements Consumer {
    private final AdPreloader preloader;

    RefreshResultHandler(AdPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final void accept(Object o) {
        AdPreloader preloader = this.preloader;
        List list = (List) o;
        // Cleared before refresh2 runs, because refresh2 returns at once while it is set. The
        // added values then keep UnplacedPredicate from mapping the same ads again.
        preloader.refreshSubscription = null;
        preloader.pendingPlacements.addAll(list);
        preloader.refresh2();
    }
}
