/*
 * Immutable record of an id, value, content, text and description that converts to and from a JSON
 * object. fromJson requires id and falls back to empty strings for missing optional fields; toJson
 * writes all five keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class Tag {
    private static final String TAG = Tag.class.getSimpleName();
    public final String content;
    public final String description;
    public final String id;
    public final String text;
    public final String value;

    public Tag(String id, String value, String content) {
        // The public constructor leaves text and description null.
        this(id, value, content, null, null);
    }

    private Tag(String id, String value, String content, String text, String description) {
        this.id = id;
        this.value = value;
        this.content = content;
        this.text = text;
        this.description = description;
    }

    public static Tag fromJson(JSONObject json) throws JSONException {
        String id = json.getString("id");
        // optString returns "" for an absent key, so a missing key never leaves one of these four
        // fields null.
        String value = json.optString("value");
        String content = json.optString("content");
        String text = json.optString("text");
        String description = json.optString("description");
        return new Tag(id, value, content, text, description);
    }

    public static JSONObject toJson(Tag tag) throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // output.
        json.put("id", tag.id);
        json.put("value", tag.value);
        json.put("content", tag.content);
        json.put("text", tag.text);
        json.put("description", tag.description);
        return json;
    }
}
