/*
 * Startup task that, only when ads are allowed, runs AdsManager.registerAdSdks on the background
 * executor.
 */
package unnamed;

final class AdsInitTask implements Runnable {
    private final AdsManager controller;

    AdsInitTask(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (AdsManager.isAdsAllowed()) {


            AppContext.getBackgroundExecutor().execute(AdsManager::registerAdSdks);
        }
    }
}
