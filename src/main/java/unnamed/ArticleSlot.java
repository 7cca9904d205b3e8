/*
 * An AdSlot2 whose style is read from the JSON "style" key; it adds no fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an article slot.
 */
public final class ArticleSlot extends AdSlot2 {

    ArticleSlot(JSONObject json, String name) throws JSONException {
        super(json, name);
    }

}
