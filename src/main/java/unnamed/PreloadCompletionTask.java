/*
 * Runs on the preloader's scheduler after a load ends and hands the outcome back to AdPreloader.
 */
package unnamed;

final class PreloadCompletionTask implements Runnable {
    private final AdPreloader preloader;
    private final boolean removeOnly;
    private final PlacementConfig placement;
    private final boolean loaded;
    
    PreloadCompletionTask(AdPreloader preloader, boolean removeOnly, PlacementConfig placement, boolean loaded) {
        this.preloader = preloader;
        this.removeOnly = removeOnly;
        this.placement = placement;
        this.loaded = loaded;
    }
    
    @Override
    public final void run() {
        AdPreloader preloader = this.preloader;
        boolean removeOnly = this.removeOnly;
        PlacementConfig placement = this.placement;
        boolean loaded = this.loaded;
        // TimedAdLoader passes its success flag as removeOnly and preloader.enabled as loaded. A
        // success clears the placement's cap counter, while a failure with preloading enabled
        // calls recordImpression and re-arms the cap timer.
        if (removeOnly) {
            preloader.adManager.capCounters.remove(placement.placementKey);
        } else if (loaded) {
            preloader.adManager.recordImpression(placement);
            preloader.scheduleNextRefresh();
        }
        // Removing the placement frees its slot under maxLoaded and its space counts before
        // refresh2 looks for the next load.
        preloader.loadedPlacements.remove(placement);
        preloader.refresh2();
    }
}
