/*
 * Hands a load result to the slot's waiting callbacks and then stores it; returns true only for a
 * non-null ad.
 */
package unnamed;

final class PendingAdCallback implements ItemPredicate {
    private final PendingAd slot;

    PendingAdCallback(PendingAd pendingAd) {
        slot = pendingAd;
    }

    public final boolean accept(LoadedAdItem ad) {
        PendingAd pendingAd = slot;
        pendingAd.deliver(ad);
        pendingAd.loading = false;
        pendingAd.ad = ad;
        return ad != null;
    }
}
