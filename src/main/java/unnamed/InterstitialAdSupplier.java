/*
 * Supplies interstitial ads by taking one from the service's impression tracker for the
 * INTERSTITIAL space; release does nothing.
 */
package unnamed;

final class InterstitialAdSupplier implements AdSlot {
  final AdsServiceImpl owner;

  private InterstitialAdSupplier(AdsServiceImpl owner) {
    this.owner = owner;
  }

  InterstitialAdSupplier(AdsServiceImpl owner, byte unused) {
    this(owner);
  }

  @Override
  public final FeedItemBase getAd() {
    return this.owner.impressionTracker.takeAd(AdSpace.INTERSTITIAL);
  }

  @Override
  public final void release() {
  }
}
