/*
 * Keeps the native ad items of a scrolling list and one replacement queue per slot. obtainAd picks
 * a slot and creates an item or placeholder, registering it in ads and in the queue's shown set.
 * Lifecycle events from the listener chain then drive refillQueues, refreshQueue and
 * removeFromQueues. Preloads requested mid-scroll wait in pendingActions until the list goes idle.
 * Host lifecycle calls reach every item, and onDestroy discards them all.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ad event 관리
 */
public final class NativeAdManager extends BaseScrollListener
    implements ContentLoaderBase {

  /**
   * Judges, in AdQueue.show, whether a new result beats the item it would replace.
   */
  final AdOriginRegistry                                                  loadConfig;
  boolean                                                               scrolling;
  /**
   * Items this manager owns; AdLoadTask swaps entries in place, and discardAds destroys only items
   * still listed here.
   */
  final List<AdAdapterItem>                                               ads         = new ArrayList<>();
  final ArrayList<Runnable>                                       pendingActions  = new ArrayList<>();
  final Map<AdSlotHolder, AdQueue>  queues              = new HashMap<>();
  AdSelector                                                            selector;
  AdReplacementListener                                                 replacementListener;
  final AdListenerGroup                                                 chain;


  NativeAdManager(final AdOriginRegistry prefetchInfo) {
    // The show/hide handling comes first: a shown ad is marked visible (its impression) before
    // the manager asks whether it may be replaced.
    final AdEventSink[] listeners = {
        new AdDebugRequestParams(),
        new TrackingAdListener(this)
    };
    this.chain = new AdListenerGroup(new ArrayList<>(Arrays.asList(listeners)));
    this.lastViewed = null;
    this.host = null;
    this.loadConfig = prefetchInfo;
  }

  final AdAdapterItem createAd(
      final FeedItemBase adResult, final AdSize adStyle,
      final AdEventHandler adListener) {
    final AdAdapterItem         adItem = null;
    final ScrollTaskScheduler  host   = this.host;
    final AdListenerGroup chain  = this.chain;
    final AdAdapterItem         adItem_;
    // Only a FetchedAd result becomes an item, and other results give null; the host, when set,
    // becomes the item's subscription.
    if (adResult instanceof FetchedAd) {
      adItem_ = ((FetchedAd)adResult).createAd(adStyle, adListener, chain);
      if (host != null) {
        adItem_.subscription = host;
      }
    } else {
      adItem_ = adItem;
    }
    return adItem_;
  }

  /** The screen is of the compact size class: neither a small nor an extra large one. */
  private static boolean isCompactScreen() {
    return !ScreenUtil.isSmallScreen() && !ScreenUtil.isXLarge();
  }

  public final AdAdapterItem obtainAd(
      final List<AdSlotHolder> infos, final FeedItemBase adResult) {
    AdAdapterItem adItem = null;
    if (infos.isEmpty()) {
      return adItem;
    }
    final AdSlotHolder first = infos.get(0);
    // Example: slots BIG then SMALL on a compact screen give style SMALL, so the second slot is
    // used.
    final AdSize         style = first.slot.style == AdSize.BIG &&
        isCompactScreen()
        ? AdSize.SMALL
        : first.slot.style;
    // 스타일이 맞는 슬롯이 없으면 첫 번째 슬롯 사용
    AdSlotHolder   unit  = first;
    if (first.slot.style != style) {
      for (final AdSlotHolder info : infos) {
        if (info.slot.style == style) {
          unit = info;
          break;
        }
      }
    }
    AdQueue                    queue = this.queues.get(unit);
    if (queue == null) {
      queue = new AdQueue(this, unit.slot, unit.unit);
      this.queues.put(unit, queue);
    }
    // Taken from the chosen slot, which differs from style when no slot matched it.
    final AdSize             style_ = unit.slot.style;
    final PlaceholderAdEventHandler listener = PlaceholderAdEventHandler.create(
        AppContext.getAdShowTracker(), unit.slot);
    // With no result the slot gets a placeholder; createAd may return null, and then nothing is
    // registered.
    final AdAdapterItem                  adSource = (adResult == null)
        ? new TitledAd(style_, listener, this.chain)
        : this.createAd(adResult, style_, listener);
    if (adSource != null) {
      this.ads.add(adSource);
      queue.shown.add(adSource);
      adItem = adSource;
    }
    return adItem;
  }

  @Override
  public final void onScrollStateChanged(final RecyclerView view, final int newState) {
    // Dragging or settling marks scrolling; only the return to idle runs deferred work, so
    // repeated idle events do nothing.
    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
      this.scrolling = true;
    } else if (this.scrolling) {
      this.scrolling = false;

      // Reversed so the most recently deferred preload runs first.
      Collections.reverse(this.pendingActions);
      for (final Runnable action : this.pendingActions) {
        action.run();
      }
      this.pendingActions.clear();

      // The selector may then nominate one more item to refill, given the last created item or
      // null.
      if (this.selector != null) {
        final AdAdapterItem adItem = (this.lastViewed != null)
            ? this.lastViewed.get() : null;
        final AdAdapterItem selected = this.selector.select(adItem);
        if (selected != null) {
          this.refillQueues(selected);
        }
      }
    }
  }

  final void removeFromQueues(final AdAdapterItem adItem) {
    for (final AdQueue next : queues.values()) {
      next.pending.remove(adItem);
    }
  }

  public final void discardAds(final List<AdAdapterItem> adItems) {
    for (final AdAdapterItem adItem : adItems) {
      for (final AdQueue queue : this.queues.values()) {
        // The non-short-circuit | removes the item from both collections of a queue, and the
        // search stops at the first queue that held it.
        if (queue.pending.remove(adItem) | queue.shown.remove(adItem)) {
          break;
        }
      }
      if (this.ads.remove(adItem)) {
        adItem.destroy();
      }
    }
  }

  @Override
  public final void checkAll(final ValueConsumer<Boolean> action) {
    if (action != null) {
      action.accept(true);
    }
  }


  /**
   * Set by TrackingAdListener on each creation; weak so it keeps no dropped item alive.
   */
  WeakReference<AdAdapterItem>   lastViewed;
  private final ScrollTaskScheduler  host;

  public final void refillQueues(final AdAdapterItem removed) {
    // Only the first queue showing the item is used; an item already pending is neither added
    // again nor preloaded again.
    for (final AdQueue queue : this.queues.values()) {
      if (!queue.shown.contains(removed)) {
        continue;
      }
      if (!queue.pending.contains(removed)) {
        queue.pending.add(removed);
        if (queue.owner.scrolling) {
          queue.owner.pendingActions.add((queue::preload));
        } else {
          queue.preload();
        }
      }
      break;
    }
  }

  public final AdAdapterItem replaceIfExpired(final LoadedAdItem ad) {
    // An ad whose request has expired is closed and a placeholder for its slot takes its place,
    // to be filled again like a new slot; any other ad stays.
    if (ad.request == null || !ad.request.isExpired()) {
      return ad;
    }
    // An expired item that is in no queue's shown set is returned unchanged and stays in ads.
    for (final AdQueue queue : this.queues.values()) {
      if (queue.shown.remove(ad)) {
        this.ads.remove(ad);
        ad.destroy();
        final AdAdapterItem placeholder = new TitledAd(queue.config.style,
            PlaceholderAdEventHandler.create(AppContext.getAdShowTracker(), queue.config), this.chain);
        this.ads.add(placeholder);
        queue.shown.add(placeholder);
        return placeholder;
      }
    }
    return ad;
  }

  public final void refreshQueue(final AdAdapterItem adItem) {
    // For a replaceable item, a cached result goes to the first queue showing it; a result the
    // queue refuses is passed to register.
    if (!adItem.canBeReplaced()) {
      return;
    }
    for (final AdQueue queue : this.queues.values()) {
      if (!queue.shown.contains(adItem)) {
        continue;
      }
      final FeedItemBase cached = queue.cache.fetch(queue.keySource);
      if (cached != null && !queue.show(cached, adItem, null)) {
        cached.register();
      }
      break;
    }
  }

  @Override
  public final void onAttach() {
    for (final AdAdapterItem adItem : this.ads) {
      adItem.notifyAttached();
    }
  }

  @Override
  public final void onDetach() {
    for (final AdAdapterItem adItem : this.ads) {
      adItem.notifyDetached();
    }
  }

  @Override
  public final void onStart() {}

  @Override
  public final void onStop() {}

  /**
   * Makes repeated pause or resume calls notify the items only once per change.
   */
  private boolean paused;

  @Override
  public final void onPause() {
    if (!this.paused) {
      this.paused = true;
      for (final AdAdapterItem adItem : this.ads) {
        adItem.notifyPaused();
      }
    }
  }

  @Override
  public final void onResume() {
    if (this.paused) {
      this.paused = false;
      for (final AdAdapterItem adItem : this.ads) {
        adItem.notifyResumed();
      }
    }
  }

  @Override
  public final void onDestroy() {
    // A copy, because discardAds removes from this.ads while iterating the list it is given.
    this.discardAds(new ArrayList<>(this.ads));
  }

}
