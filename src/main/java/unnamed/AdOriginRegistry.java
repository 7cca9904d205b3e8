/*
 * Remembers which provider produced each ad item and uses that to decide whether a new ad should
 * replace a shown one. Items map weakly either to a ranked provider plus a rank or to a visual
 * ref. putRanked and putVisual first forget the item, so it sits in at most one map, and
 * purgeCleared drops entries whose provider was collected. isBetterThan applies its rules in this
 * order: replaceability, an optional score filter, matching placement, then rank within one
 * provider or slot order.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdOriginRegistry {

    /**
     * Keys are weak, so an entry also vanishes once its feed item is unreachable; the value holds
     * the provider weakly plus the item's rank.
     */
    private final Map<FeedItemBase, ValuePair<WeakReference<ConcurrentAdProvider>, Integer>> rankedRefs = new WeakHashMap<>();

    private final Map<FeedItemBase, WeakReference<VisualAdRef>> visualRefs = new WeakHashMap<>();

    AdOriginRegistry() {
    }

    /**
     * The item's config must be a LegacyAdProviderConfig, or the cast fails.
     */
    static boolean hasPlacement(FeedItemBase item, String placement) {


        boolean hasPlacement = placement.equals(((LegacyAdProviderConfig) item.config).adPid);


        return hasPlacement;
    }

    final void purgeCleared() {


        Iterator<Map.Entry<FeedItemBase, ValuePair<WeakReference<ConcurrentAdProvider>, Integer>>> rankedIterator = rankedRefs.entrySet().iterator();


        while (rankedIterator.hasNext()) {


            boolean isCleared = rankedIterator.next().getValue().first.get() == null;


            if (isCleared) {


                rankedIterator.remove();
            }
        }


        Iterator<Map.Entry<FeedItemBase, WeakReference<VisualAdRef>>> visualIterator = visualRefs.entrySet().iterator();


        while (visualIterator.hasNext()) {


            boolean isCleared = visualIterator.next().getValue().get() == null;


            if (isCleared) {


                visualIterator.remove();
            }
        }
    }

    final void forget(FeedItemBase adItem) {


        rankedRefs.remove(adItem);


        visualRefs.remove(adItem);
    }

    public final void putVisual(FeedItemBase item, VisualAdRef ref) {


        forget(item);


        visualRefs.put(item, new WeakReference<>(ref));
    }

    public final void putRanked(FeedItemBase item, ConcurrentAdProvider ref, int rank) {


        forget(item);


        rankedRefs.put(item, new ValuePair<>(new WeakReference<>(ref), rank));
    }

    final boolean isBetterThan(AdAdapterItem item, FeedItemBase newAdItem, AdRankedRequest filter, String newPlacement) {


        boolean result = false;


        if (item.canBeReplaced()) {


            if (item.request == null || item.isReplaceable()) {


                result = true;
            } else {


                // A negative score rejects the new item outright, and a score above the current
                // slot's priority rank accepts it at once; any other score falls through to the
                // checks below.
                if (filter != null) {


                    int rankDifference = filter.score(newAdItem);


                    if (rankDifference < 0) {


                        return false;
                    }


                    if (rankDifference > AdPriority.rankOf(item.request.adSlot)) {


                        return true;
                    }
                }


                // Matching the requested placement beats not matching it, whichever of the two
                // items is the current one.
                if (hasPlacement(item.request, newPlacement) && !hasPlacement(newAdItem, newPlacement)) {


                    result = false;
                } else if (!hasPlacement(item.request, newPlacement) && hasPlacement(newAdItem, newPlacement)) {


                    result = true;
                } else {
                    int rankComparison;


                    if (rankedRefs.containsKey(newAdItem)) {


                        ValuePair<WeakReference<ConcurrentAdProvider>, Integer> newRankRef = rankedRefs.get(newAdItem);


                        ValuePair<WeakReference<ConcurrentAdProvider>, Integer> currentRankRef = rankedRefs.get(item.request);


                        // Ranks are compared only when both items came from the same live
                        // provider; otherwise slot order decides.
                        if (newRankRef == null || currentRankRef == null || newRankRef.first.get() == null || newRankRef.first.get() != currentRankRef.first.get()) {


                            rankComparison = newAdItem.adSlot.compareTo(item.request.adSlot);
                        } else {


                            // The lower rank wins: current rank 3 against new rank 1 gives a
                            // positive comparison, so the new item is better.
                            rankComparison = currentRankRef.second.compareTo(newRankRef.second);
                        }
                    } else if (visualRefs.containsKey(newAdItem)) {


                        WeakReference<VisualAdRef> newVisualRef = visualRefs.get(newAdItem);


                        WeakReference<VisualAdRef> currentVisualRef = visualRefs.get(item.request);


                        if (newVisualRef == null || currentVisualRef == null || newVisualRef.get() == null || newVisualRef.get() != currentVisualRef.get()) {


                            rankComparison = newAdItem.adSlot.compareTo(item.request.adSlot);
                        } else {


                            // Two items from the same live visual ref count as equal, so the
                            // current one stays.
                            rankComparison = 0;
                        }
                    } else {


                        rankComparison = newAdItem.adSlot.compareTo(item.request.adSlot);
                    }


                    result = rankComparison > 0;
                }
            }
        }


        return result;
    }
}
