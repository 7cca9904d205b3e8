package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad positions of one kind of feed, made from the config's slot schedule for that kind: ads
 * at the schedule's fixed positions and, after them, the interval slots in turn every interval
 * items. When the config changes the positions are made again and the listeners get them.
 */
final class AdSlotListener implements AdConfigListener {
    final List<SelectorListener> listeners = new ArrayList<>();
    private final AdSlotSource slots;
    private final int adType;
    private AdSelectionPolicy<AdSlotHolder> selector;

    AdSlotListener(AdSlotSource slots, int adType, AdConfig2 config) {
        this.slots = slots;
        this.adType = adType;
        this.selector = build(config);
    }

    final AdSelectionPolicy<AdSlotHolder> getSelector() {
        return selector;
    }

    final void addListener(SelectorListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onConfigChanged(AdConfig2 config) {
        selector = build(config);
        for (SelectorListener listener : new ArrayList<>(listeners)) {
            listener.onSelectorChanged(selector);
        }
    }

    private AdSlotSchedule scheduleOf(AdConfig2 config) {
        switch (adType) {
            case AdKind.MAIN_FEED:
                return config.feedFrn;
            case AdKind.OTHER_FEED:
            case AdKind.FEED_DATA_SOURCE:
                return config.feedOthers;
            case AdKind.VIDEO_DETAIL:
                return config.videoDetail;
            default:
                return null;
        }
    }

    private AdSelectionPolicy<AdSlotHolder> build(AdConfig2 config) {
        AdSlotSchedule schedule = config != null ? scheduleOf(config) : null;
        if (schedule == null) {
            return AdSelectionPolicy.empty();
        }
        List<TypedSelection<AdSlotHolder>> fixed = new ArrayList<>();
        int next = schedule.allowAtStart ? 0 : 1;
        if (schedule.fixedSlots != null) {
            for (PositionedAdSlot slot : schedule.fixedSlots) {
                fixed.add(AdSelectionPolicy.of(slot.position, slots.createSlot(slot)));
                next = Math.max(next, slot.position + 1);
            }
        }
        List<TypedSelection<AdSlotHolder>> repeated = new ArrayList<>();
        IntervalConfig interval = schedule.intervalConfig;
        if (interval != null && !interval.repeatSlots.isEmpty()) {
            int count = interval.repeatSlots.size();
            int step = interval.intervalMinutes * count;
            for (int i = 0; i < count; i++) {
                AdSlotHolder holder = slots.createSlot(interval.repeatSlots.get(i));
                repeated.add(AdSelectionPolicy.of(next + (i + 1) * interval.intervalMinutes - 1, step, holder));
            }
        }
        fixed.addAll(repeated);
        return new AdSelectionPolicy<>(fixed, new ArrayList<TypedSelection<AdSlotHolder>>(), schedule.allowAtEnd, false);
    }
}
