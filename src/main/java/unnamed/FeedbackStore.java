/*
 * Wraps the SharedPreferences used for feedback and rebuilds a FeedbackBundle from the JSON text
 * stored under a given key.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import android.content.SharedPreferences;

import java.io.StringReader;

public final class FeedbackStore {
  final SharedPreferences prefs;

  public FeedbackStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * Returns null when the key is absent or when the text throws JsonParseException or
   * IllegalArgumentException while being parsed or read; the new bundle reports changes to the
   * given listener.
   */
  final FeedbackBundle loadBundle(String key, FeedbackListener listener) {
    String value = this.prefs.getString(key, null);
    if (value == null) {
      return null;
    } else {
      FeedbackBundle result;
      try {
        JsonParser reader = new JsonParser();
        JsonElement parsed = reader.parse(new StringReader(value));
        result = new FeedbackBundle(listener);
        result.readFrom(parsed);
      } catch (JsonParseException | IllegalArgumentException ignored) {
        result = null;
      }

      return result;
    }
  }
}
