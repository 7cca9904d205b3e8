package unnamed;

/**
 * Frees resources by severity: CRITICAL clears the loader, IMPORTANT clears caches, NICE_TO_HAVE
 * trims everything.
 */
final class ConsentChangeHandler implements ConsentObserver {


    private final AdsManager controller;

    ConsentChangeHandler(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onConsentChanged(ConsentState consent, boolean hasConsent, boolean isOptOut) {
        AdsManager controller = this.controller;


        if (consent.includes(ConsentState.CRITICAL)) {


            controller.loader.clear();
        }


        if (consent.includes(ConsentState.IMPORTANT)) {


            controller.displayManager.clear();


            controller.loaderCache.clear();
        }


        if (consent.includes(ConsentState.NICE_TO_HAVE)) {


            controller.cache.purgeCleared();


            controller.displayManager.trim();


            controller.loaderCache.trim();


            controller.loader.trim();
        }
    }
}
