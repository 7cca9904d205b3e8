/*
 * Parses a placement schedule from JSON: an optional "fixed" array of positioned slots, an
 * optional "interval" block of repeating slots, and the "allowAtStart" and "allowAtEnd" flags.
 * Fixed slots end up sorted by position, with ties kept in JSON order. A schedule with no slots in
 * either part is rejected with JSONException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad slot scheduling config, which contains slot descriptions, placement of fixed ad slots
 * and frequency of interval ads
 */
public final class AdSlotSchedule {

    /**
     * Null when "fixed" is absent or empty; otherwise unmodifiable and ascending by position.
     */
    public final List<PositionedAdSlot> fixedSlots;
    public final IntervalConfig intervalConfig;
    public final boolean allowAtStart;
    public final boolean allowAtEnd;

    private AdSlotSchedule(List<PositionedAdSlot> fixedSlots,
                           IntervalConfig intervalConfig,
                           boolean allowAtStart,
                           boolean allowAtEnd) {

        this.fixedSlots = fixedSlots == null
                ? null
                : Collections.unmodifiableList(fixedSlots);

        this.intervalConfig = intervalConfig;
        this.allowAtStart = allowAtStart;
        this.allowAtEnd = allowAtEnd;
    }

    static AdSlotSchedule parse(JSONObject json, String name) throws JSONException {
        JSONArray fixed = json.optJSONArray("fixed");
        List<PositionedAdSlot> fixedSlots = null;

        boolean needSort = false;

        // An empty "fixed" array is treated like a missing one and leaves fixedSlots null.
        if (fixed != null && fixed.length() > 0) {
            fixedSlots = new ArrayList<>(fixed.length());
            for (int i = 0; i < fixed.length(); i++) {
                PositionedAdSlot positionedAdSlot = new PositionedAdSlot(fixed.getJSONObject(i), name);
                // Flags any descent, e.g. positions 2, 5, 3; input already in order skips both the
                // copy and the sort.
                if (i > 0 && positionedAdSlot.position < fixedSlots.get(i - 1).position) {
                    needSort = true;
                }
                fixedSlots.add(positionedAdSlot);
            }
            if (needSort) {
                // The comparator gets a copy in parse order, because sorting reorders fixedSlots
                // and ties are broken by index in that copy.
                List<PositionedAdSlot> unsorted = new ArrayList<>(fixedSlots);
                Collections.sort(fixedSlots, new PositionComparator(unsorted));
            }
        }

        IntervalConfig interval = null;
        JSONObject intervalJson = json.optJSONObject("interval");
        if (intervalJson != null) {
            interval = IntervalConfig.parse(intervalJson, name);
        }
        if ((fixedSlots == null || fixedSlots.isEmpty()) &&
                (interval == null || interval.repeatSlots.isEmpty())) {

            throw new JSONException("either fixed or interval config must be available");
        }
        // Both flags default to false when absent.
        boolean allowAtStart = json.optBoolean("allowAtStart");
        boolean allowAtEnd = json.optBoolean("allowAtEnd");
        return new AdSlotSchedule(fixedSlots, interval, allowAtStart, allowAtEnd);
    }
}
