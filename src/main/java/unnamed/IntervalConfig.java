/*
 * Parses the repeating part of a schedule: a positive "interval" and a non-empty "repeat" array of
 * slots whose style comes from each entry's JSON. A missing key, a zero or negative interval, or
 * an empty array throws JSONException, so a parsed IntervalConfig always has at least one repeat
 * slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntervalConfig {

    public final int intervalMinutes;
    public final List<AdSlot2> repeatSlots;

    private IntervalConfig(int intervalMinutes,
                           List<AdSlot2> repeatSlots) {
        this.intervalMinutes = intervalMinutes;
        this.repeatSlots = Collections.unmodifiableList(repeatSlots);
    }

    static IntervalConfig parse(JSONObject json, String name) throws JSONException {
        int interval = json.getInt("interval");
        if (interval <= 0) {
            throw new JSONException("incorrect interval");
        }
        JSONArray repeat = json.getJSONArray("repeat");
        if (repeat.length() == 0) {
            throw new JSONException("empty interval repeat config");
        }
        List<AdSlot2> slots = new ArrayList<>(repeat.length());
        for (int i = 0; i < repeat.length(); i++) {
            slots.add(new AdSlot2(repeat.getJSONObject(i), name));
        }
        return new IntervalConfig(interval, slots);
    }
}
