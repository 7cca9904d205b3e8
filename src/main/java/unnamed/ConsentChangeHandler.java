/*
 * Clears ad state by consent level. At CRITICAL or above loaded ads are dropped; at IMPORTANT or
 * above unit factories and cached units are cleared; at NICE_TO_HAVE or above collected entries
 * are purged and caches trimmed. Each threshold is checked separately.
 */
package unnamed;

final class ConsentChangeHandler implements ConsentObserver {


    private final AdsManager controller;

    ConsentChangeHandler(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onNotify(ConsentState consent, boolean fromUser, boolean isInitial) {
        AdsManager controller = this.controller;


        if (consent.isAtLeast(ConsentState.CRITICAL)) {


            controller.loader.clear();
        }


        if (consent.isAtLeast(ConsentState.IMPORTANT)) {


            controller.displayManager.clearAll();


            controller.loaderCache.clear();
        }


        if (consent.isAtLeast(ConsentState.NICE_TO_HAVE)) {


            controller.cache.purgeCleared();


            controller.displayManager.purgeCleared();


            controller.loaderCache.trim();


            controller.loader.trim();
        }
    }
}
