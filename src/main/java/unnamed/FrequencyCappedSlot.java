/*
 * An AdSlot2 with UNSPECIFIED style plus two limits: a daily cap from "maxCountPerDay", 3 when
 * absent, and a minimum spacing from "minIntervalInMinutes", falling back to the minutes the
 * subclass passes in.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a frequency capped ad slot.
 */
public abstract class FrequencyCappedSlot extends AdSlot2 {

    public final int maxCountPerDay;
    public final int minIntervalMinutes;

    FrequencyCappedSlot(JSONObject json, int minIntervalMinutes, String name) throws JSONException {
        super(json, AdSize.UNSPECIFIED, name);
        this.maxCountPerDay = json.optInt("maxCountPerDay", 3);
        this.minIntervalMinutes = json.optInt("minIntervalInMinutes", minIntervalMinutes);
    }

}
