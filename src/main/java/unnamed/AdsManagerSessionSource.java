/*
 * Gives the request queues a live view of the manager: opt flags come from the config for the
 * current active flag and are read on each call.
 */
package unnamed;

final class AdsManagerSessionSource implements AdSessionSource {


    final AdsManager controller;

    AdsManagerSessionSource(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final AdOptFlags getOptFlags() {


        AdOptFlags optFlags = controller.configStore.getConfig(controller.active).optFlags;


        return optFlags;
    }

    @Override
    public final boolean isActive() {
        return controller.active;
    }
}
