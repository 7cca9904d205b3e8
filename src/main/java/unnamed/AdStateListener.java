package unnamed;

/**
 * Maps ad lifecycle events onto the manager's queue operations.
 */
class AdStateListener extends AdListenerAdapter {

  private final NativeAdManager  manager;

  AdStateListener(final NativeAdManager manager) { this.manager = manager; }

  @Override
  public final void onAdVisible(final AdItem2 adItem) {
    if (adItem.canBeReplaced()) {
      this.manager.refillQueues(adItem);
    }
  }

  @Override
  public final void onAdLoaded(final AdItem2 adItem) {
    this.manager.removeFromQueues(adItem);
  }

  @Override
  public final void onAdPaused(final AdItem2 adItem) {}

  @Override
  public final void onAdResumed(final AdItem2 adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refreshQueue(adItem);
    }
  }

  @Override
  public final void onAdDestroyed(final AdItem2 adItem) {}

  @Override
  public final void onAdClosed(final AdItem2 adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refillQueues(adItem);
    }
  }

  @Override
  protected final void onAdRemoved(final AdItem2 adItem) {
    if (adItem.isReplaceable()) {
      this.manager.refreshQueue(adItem);
      this.manager.removeFromQueues(adItem);
    }
  }

}
