/*
 * Delayed task that acts only when ads are allowed and the discover settings carry the extra
 * option. It then syncs the interstitial slot with the config and gives the slot's unit a new
 * request for its placement and style. Without that option it returns at once.
 */
package unnamed;

final class AdsRefreshTask implements Runnable {


    private final AdsManager controller;

    AdsRefreshTask(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {


        AdsManager controller = this.controller;


        boolean restoreSlot = false;


        if (AdsManager.isAdsAllowed()) {


            if (((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(8192)) {


                restoreSlot = true;
            }
        }


        if (!restoreSlot) {
            return;
        }


        controller.refreshSlot();


        if (controller.currentSlot != null) {


            AdSlot2 slotData = controller.currentSlot.slot;


            controller.currentSlot.unit.setRequest(new AdRequestArgs(slotData.pid, slotData.formatSource));
        }
    }
}
