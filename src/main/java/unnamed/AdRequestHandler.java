package unnamed;

/**
 * Asks the ad server which ad providers serve a slot; the callback gets the AdResponse (a cached
 * one at once when there is one).
 */
interface AdRequestHandler {
    void requestAd(AdSlot2 slot, String placement, String tag, ValueConsumer callback);
}
