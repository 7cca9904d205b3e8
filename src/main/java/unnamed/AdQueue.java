/*
 * Holds one slot's shown ad items and the ones waiting for a new result, fed from the slot's ad
 * unit. preload takes a cached result or starts a load whose callback offers each result to a
 * pending item. show asks the origin registry whether the result beats the item and, if so, posts
 * an AdLoadTask that swaps them.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Set;
import java.util.WeakHashMap;

final class AdQueue {
  final NativeAdManager owner;
  final Set<AdAdapterItem>      shown;
  final Deque<AdAdapterItem>      pending;
  final AdSlot2      config;
  final AdUnit                cache;
  final AdRankedRequest                     keySource;

  AdQueue(
      final NativeAdManager owner, final AdSlot2 config, final AdUnit cache) {
    this.owner = owner;
    // Weak keys let a shown item drop out once nothing else holds it.
    this.shown = Collections.newSetFromMap(new WeakHashMap<>());
    this.pending = new ArrayDeque<>();
    this.config = config;
    this.cache = cache;
    this.keySource = new AdSourceInfo(this.config.pid);
  }

  final void preload() {
    if (this.cache.isLoaded()) {
      final AdRequestState              state = new AdRequestState(this);
      final FeedItemBase adResult =
          state.queue.cache.fetch(state.queue.keySource);
      if (adResult != null) {
        if (!state.queue.showNext(adResult, new ReplacementCapture(state))) {
          // A cached result that no pending item took is passed to register rather than dropped.
          adResult.register();
        }
      } else {
        state.queue.cache
            .load(new AdDisplayCallback() {
                    @Override
                    public final void onEvent(final String eventType) {}

                    @Override
                    public final boolean accepts(final FeedItemBase adResult) {
                      return (state.replacement != null)
                          ? state.queue.show(adResult, state.replacement, null)
                          : state.queue.showNext(adResult, null);
                    }
                  },
                state.queue.keySource,
                new AdRequestArgs(
                    state.queue.config.pid, state.queue.config.formatSource));
      }
    }
  }

  final boolean show(
      final FeedItemBase adResult, final AdAdapterItem adItem,
      final AdReplacementListener listener) {
    boolean pass;
    if (
      pass = this.owner.loadConfig.isBetterThan(
          adItem, adResult, null, this.config.pid)
    ) {
      adItem.markReplaced();
      // The item is marked at once, while the swap itself waits for the posted task to run.
      UiThreads.post(new AdLoadTask(this, adResult, adItem, listener));
    }
    return pass;
  }

  final boolean showNext(
      final FeedItemBase adResult, final AdReplacementListener listener) {
    // Takes the oldest pending item first; with none pending, the result is refused without asking
    // show.
    final AdAdapterItem adItem = this.pending.pollFirst();
    return (adItem == null ? false : this.show(adResult, adItem, listener));
  }

}
