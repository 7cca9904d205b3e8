/*
 * Turns ad lifecycle events into queue work on the manager. Visible or closed replaceable ads are
 * queued for a new result, and resumed ones are offered a cached result at once. Loaded ones leave
 * the pending queues. Removed ones are first offered a cached result, then leave the pending
 * queues.
 */
package unnamed;

class AdStateListener extends AdListenerAdapter {

  private final NativeAdManager  manager;

  AdStateListener(final NativeAdManager manager) { this.manager = manager; }

  @Override
  public final void onAdVisible(final AdAdapterItem adItem) {
    if (adItem.canBeReplaced()) {
      this.manager.refillQueues(adItem);
    }
  }

  @Override
  public final void onAdLoaded(final AdAdapterItem adItem) {
    this.manager.removeFromQueues(adItem);
  }

  @Override
  public final void onAdPaused(final AdAdapterItem adItem) {}

  @Override
  public final void onAdResumed(final AdAdapterItem adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refreshQueue(adItem);
    }
  }

  @Override
  public final void onAdDestroyed(final AdAdapterItem adItem) {}

  @Override
  public final void onAdClosed(final AdAdapterItem adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refillQueues(adItem);
    }
  }

  @Override
  protected final void onAdRemoved(final AdAdapterItem adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refreshQueue(adItem);
      this.manager.removeFromQueues(adItem);
    }
  }

}
