/*
 * Swaps a shown ad item for one built from a newer result; AdQueue.show posts it through
 * UiThreads.post.
 */
package unnamed;

final class AdLoadTask implements Runnable {

  private final AdQueue                 queue;
  private final FeedItemBase request;
  private final AdAdapterItem         ad;
  private final AdReplacementListener listener;

  AdLoadTask(
      final AdQueue queue, final FeedItemBase request, final AdAdapterItem ad,
      final AdReplacementListener listener) {
    this.queue = queue;
    this.request = request;
    this.ad = ad;
    this.listener = listener;
  }

  @Override
  public final void run() {
    final AdQueue                 queue    = this.queue;
    final FeedItemBase request  = this.request;
    final AdAdapterItem         ad       = this.ad;
    final AdReplacementListener listener = this.listener;
    // The new item keeps the old one's size and source; a null result leaves the old ad untouched.
    final AdAdapterItem         adItem_  =
        queue.owner.createAd(request, ad.size, ad.adSource);
    if (adItem_ != null) {
      queue.shown.add(adItem_);
      queue.shown.remove(ad);
      final int index = queue.owner.ads.indexOf(ad);
      // Only an old item still in the manager's ads list is replaced in place, reported to both
      // listeners and destroyed; otherwise it only leaves the shown set.
      if (index >= 0) {
        queue.owner.ads.set(index, adItem_);
        if (queue.owner.replacementListener != null) {
          queue.owner.replacementListener.onReplaced(ad, adItem_);
        }
        if (listener != null) {
          listener.onReplaced(ad, adItem_);
        }
        ad.destroy();
      }
    }
  }

}
