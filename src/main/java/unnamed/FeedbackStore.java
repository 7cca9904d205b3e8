package unnamed;

import android.content.SharedPreferences;

import java.io.StringReader;

public final class FeedbackStore {
  final SharedPreferences prefs;

  public FeedbackStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * Returns null when the key is missing or the stored text cannot be parsed.
   */
  final FeedbackBundle loadBundle(String key, FeedbackListener listener) {
    String value = this.prefs.getString(key, null);
    if (value == null) {
      return null;
    } else {
      FeedbackBundle result;
      try {
        dqu reader = new dqu();
        dqp parsed = reader.a(new StringReader(value));
        result = new FeedbackBundle(listener);
        result.readFrom(parsed);
      } catch (dqt | IllegalArgumentException ignored) {
        result = null;
      }

      return result;
    }
  }
}
