/*
 * Tracks which placements from the server config may show ads. Each placement gets a RetrySchedule
 * built from exponential backoff settings. recordImpression creates or advances a placement's
 * schedule, and isEligible compares the schedule's clock against its next deadline. The special
 * and non-special filters use isEligible to split the placement list. onConfigLoaded swaps in new
 * backoff settings or a new placement list, drops counters that no longer apply, and notifies
 * Refreshable listeners once if anything changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdManager implements AdConfigListener2 {
    /**
     * Listeners notified by onConfigLoaded when the backoff settings or the placements change.
     */
    public final ListenerSet<Refreshable> listeners = new ListenerSet<>();
    /**
     * Keyed by placementId. A missing entry means no impression has been recorded for that
     * placement, so it counts as eligible.
     */
    final Map<String, RetrySchedule> capCounters = new HashMap<>();
    final TimeRange timer;
    private ExponentialBackoff config;
    /**
     * Set to an unmodifiable copy of the slot list in the constructor and in onConfigLoaded.
     */
    public List<PlacementConfig> adUnits;

    public AdManager(TimeRange timer, AdServerConfig placement) {
        this.timer = timer;
        this.config = configOf(placement);
        this.adUnits = Collections.unmodifiableList(new ArrayList<>(placement.slots));
    }

    /**
     * Builds the backoff from the timing settings' initial interval, maximum interval and
     * multiplier.
     */
    private static ExponentialBackoff configOf(AdServerConfig placement) {
        TimingSettings config = placement.config.timing;
        return new ExponentialBackoff(config.backOffInitialIntervalMs, config.backOffMaxIntervalMs, config.backOffMultiplier);
    }

    private void notifyListeners() {
        for (Refreshable listener : listeners) {
            listener.refresh();
        }
    }

    public final List<PlacementConfig> getAvailableAds() {
        return CollectionUtils.filter(adUnits, new NonSpecialAdFilter(this));
    }

    public final void recordImpression(PlacementConfig adUnit) {
        // Impressions on placements that are not in the current list are ignored.
        if (adUnits.contains(adUnit)) {
            RetrySchedule schedule = capCounters.get(adUnit.placementId);
            // The first impression creates a schedule. Later impressions increase attempt by one
            // and reset startTime to the source's current time.
            if (schedule != null) {
                schedule.attempt += 1;
                schedule.startTime = schedule.source.getStartTime();
            } else {
                capCounters.put(adUnit.placementId, new RetrySchedule(timer, config));
            }
        }
    }

    @Override
    public final void onConfigLoaded(AdServerConfig placement) {
        ExponentialBackoff config = configOf(placement);
        boolean changed = false;
        // New backoff settings clear every counter, because the existing schedules were built with
        // the old config.
        if (!config.equals(this.config)) {
            changed = true;
            this.config = config;
            this.capCounters.clear();
        }

        // Counters whose placementId no longer appears in the new slot list are removed; the
        // others keep their state.
        if (!adUnits.equals(placement.slots)) {
            changed = true;
            List<PlacementConfig> slots = placement.slots;
            adUnits = Collections.unmodifiableList(new ArrayList<>(slots));
            Iterator<String> iterator = capCounters.keySet().iterator();
            while (iterator.hasNext()) {
                String placementId = iterator.next();
                if (CollectionUtils.indexOf(slots, new AdUnitIdFilter(placementId)) < 0) {
                    iterator.remove();
                }
            }
        }

        // Listeners are notified only once, even when both the config and the slots changed.
        if (changed) {
            notifyListeners();
        }
    }

    public final List<PlacementConfig> getAvailableSpecialAds() {
        return CollectionUtils.filter(adUnits, new SpecialAdFilter(this));
    }

    final boolean isEligible(PlacementConfig adUnit) {
        RetrySchedule wrapper = capCounters.get(adUnit.placementId);
        // A placement is eligible when it has no schedule, or once the schedule's source time has
        // reached nextDeadline.
        return wrapper == null || wrapper.source.getStartTime() >= wrapper.nextDeadline();
    }
}
