/*
 * An AdSlot2 with a required non-negative "position"; a missing key or a value below 0 throws
 * JSONException, while 0 is accepted.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an ad slot with a fixed position.
 */
public final class PositionedAdSlot extends AdSlot2 {

    public final int position;

    PositionedAdSlot(JSONObject json, String name) throws JSONException {
        super(json, name);
        this.position = json.getInt("position");
        if (this.position < 0) {
            throw new JSONException("incorrect position");
        }
    }

}
