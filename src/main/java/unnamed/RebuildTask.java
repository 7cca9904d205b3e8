/*
 * Runnable posted by SearchResultsController.scheduleRebuild; running it rebuilds the results at
 * once.
 */
package unnamed;

final class RebuildTask implements Runnable {
    private final SearchResultsController owner;

    RebuildTask(SearchResultsController owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.rebuild();
    }
}
