package unnamed;

/**
 * On each config change, discards the fallback unit, rebuilds it when active and rechecks the
 * queue mode.
 */
final class ConfigLoadHandler implements AdConfigListener {
    private final AdsManager controller;

    ConfigLoadHandler(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onConfigChanged(AdConfig2 config) {


        AdsManager controller = this.controller;


        controller.activeAd = null;


        controller.refreshActiveAd();


        controller.updateAdMode();
    }
}
