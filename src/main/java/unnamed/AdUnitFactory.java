/*
 * Builds ad units for ad server responses and keeps weak per-config caches of interstitial and
 * timeout-wrapped units. A GbAdProvider delivery is fetched directly. A legacy SDK delivery gets a
 * network-specific item source wrapped in a request-queue provider and a timeout, and any other
 * delivery is dropped. The static cache helpers treat EMPTY_KEY as never cached and prune
 * collected entries.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 광고 설정 키별 광고 제공자를 약한 참조로 보관하는 cache
 */
public final class AdUnitFactory {
  /**
   * Not final; each unit build reads it, so a new value applies only to units built later.
   */
  AdRequestQueue                                                   listener;
  /**
   * Weak values let a cached unit be collected once unused; getCached then drops its entry.
   */
  final Map<AdConfigKey, WeakReference<AdUnit>>               interstitialCache  = new HashMap<>();
  final Map<AdConfigKey, WeakReference<TimeoutAdProvider>>    nativeCache        = new HashMap<>();
  final Lazy<GbEventStore>                                    configSource;
  final AdLimitsProvider                                      sessionProvider;
  final AdLoader                                              policy;
  final ActivityRef                                           settings;

  final AdLoaderFactory                                       loader;
  final AdLoaderFactory2                                      dbHelper;
  final private AdResponseParser                                      reader;
  final MintegralAdFactory                                      network;
  final MyTargetAdFactory                                    configStore;
  final NativeAdProvider                                resources;
  final protected Context                                               context;

  final List<AdRequestQueue> pendingListeners = new ArrayList<>();


  AdUnitFactory(final Context context,
           final AdRequestQueue listener,
           final Lazy<GbEventStore> configSource,
           final AdLimitsProvider sessionProvider,
           final AdLoader policy,
           final DownloadConstants callback) {
    this.context = context;
    // One activity reference is shared by the first loader factory and every unit built here.
    this.settings = new ActivityRef(context);
    this.listener = listener;
    this.configSource = configSource;
    this.sessionProvider = sessionProvider;
    this.policy = policy;
    this.loader = new AdLoaderFactory(context,  settings);
    this.dbHelper = new AdLoaderFactory2(context);
    this.reader = new AdResponseParser();
    this.network = new MintegralAdFactory(context);
    this.configStore = new MyTargetAdFactory(context);
    this.resources = new NativeAdProvider(context);
  }

  final static <T extends AdUnit> T getCached(
      final AdConfigKey key,
      final Map<AdConfigKey, WeakReference<T>> cache) {
    // The empty key always misses. For another key, a missing or cleared reference gives null and
    // removes the entry, so a collected unit is reported once and is then simply absent.
    final T       cached = key == AdConfigKey.EMPTY_KEY
        ? null
        : cache.get(key) == null ? null : cache.get(key).get();
    if (cached != null) {
      return cached;
    } else if (key != AdConfigKey.EMPTY_KEY) {
      cache.remove(key);
    }
    return null;
  }

  private final static <T> void removeClearedRefs(
      final Collection<WeakReference<T>> refCollection) {
    // An explicit iterator lets cleared references be removed from the map's values view while
    // walking it, without a ConcurrentModificationException.
    for (final Iterator<WeakReference<T>> iterator = refCollection.iterator();
         iterator.hasNext();) {
      final WeakReference<T>   ref = iterator.next();
      if (ref.get() == null) {
        iterator.remove();
      }
    }
  }

  final static <T extends AdUnit> void putCached(
      final AdConfigKey key,
      final T       adapterItem,
      final Map<AdConfigKey, WeakReference<T>> cache) {
    // The empty key is never stored, matching getCached, which never looks it up.
    if (key != AdConfigKey.EMPTY_KEY) {
      cache.put(key, new WeakReference<>(adapterItem));
    }
  }

  public final void clearAll() {
    this.interstitialCache.clear();
    this.nativeCache.clear();
  }

  public final void purgeCleared() {
    removeClearedRefs(this.interstitialCache.values());
    removeClearedRefs(this.nativeCache.values());
  }


  /**
   * The ad unit for the providers of an ad server response: each delivery gets a unit (SDK
   * providers go through the request queue and time out, the app's own ads are fetched), and several
   * units are asked together when the response is concurrent, else one after the other. Null when
   * no delivery can be served.
   */
  final AdUnit createUnit(final AdResponse response, final AdOriginRegistry registry) {
    final List<AdUnit> units = new ArrayList<>();
    // Example: three deliveries, one of an unhandled network, give two units and so a grouped
    // provider; three unhandled deliveries give null.
    for (final AdProviderConfig delivery : response.deliveries) {
      final AdUnit unit = createUnit(delivery);
      if (unit != null) {
        units.add(unit);
      }
    }
    if (units.isEmpty()) {
      return null;
    }
    // A single unit comes back unwrapped, whatever the concurrent flag says.
    if (units.size() == 1) {
      return units.get(0);
    }
    return response.concurrent ? new ConcurrentAdProvider(units, registry) : new VisualAdRef(units, registry);
  }

  private AdUnit createUnit(final AdProviderConfig delivery) {
    if (delivery instanceof GbAdProvider) {
      return new FetchingAdProvider(this.settings, (GbAdProvider) delivery, this.configSource.get(), this.policy);
    }
    // Any config that is neither GbAdProvider nor LegacyAdProviderConfig gets no unit, which also
    // makes the later cast hold.
    if (!(delivery instanceof LegacyAdProviderConfig)) {
      return null;
    }
    final ItemSource source = createSource(delivery);
    // A null source means the provider type has no loader here, so the delivery is skipped.
    if (source == null) {
      return null;
    }
    final RequestQueueAdProvider unit = new RequestQueueAdProvider(delivery.placementKey, this.settings,
        source, null, this.listener, (LegacyAdProviderConfig) delivery, this.policy);
    return new TimeoutAdProvider(unit, delivery, this.sessionProvider);
  }

  private ItemSource createSource(final AdProviderConfig delivery) {
    // Each supported type maps to its own factory, two types share one, and any other type gives
    // null.
    switch (delivery.providerType) {
      case ADMOB:
        return this.loader.createAd(delivery);
      case FACEBOOK:
      case FACEBOOK_RTB:
        return this.dbHelper.createLoader(delivery);
      case MOBVISTA:
        return this.network.createAd(delivery);
      case MYTARGET:
        return this.configStore.createAd(delivery);
      case YANDEX:
        return this.resources.createLoader(delivery);
      default:
        return null;
    }
  }
}
