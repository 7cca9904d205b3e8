/*
 * Adds a change listener to the container, plus helpers that read known keys from a JSON object
 * and bump numeric counters; each counter change notifies the listener.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class FeedbackGroup<K> extends FeedbackContainer<K, Feedback<?>> {
  protected final FeedbackListener listener;

  FeedbackGroup(FeedbackListener listener) {
    this.listener = listener;
  }

  /**
   * Reads a key only if it appears in the given array, already has an entry, and has a value in
   * the JSON; otherwise the entry keeps its current value, and JSON names not in the array are
   * ignored.
   */
  protected final void readArray(JsonElement source, K[] keys) {
    JsonObject sourceObj = source.getAsJsonObject();
    K[] allKeys = keys;
    int length = keys.length;

    for (int i = 0; i < length; ++i) {
      K key = allKeys[i];
      Feedback<?> target = (Feedback) this.get(key);
      JsonElement value = sourceObj.get(key.toString());
      if (target != null && value != null) {
        target.readFrom(value);
      }
    }
  }

  /**
   * Goes through addLong, so the key must hold a LongFeedback or be absent.
   */
  public final void increment(K key) {
    this.addLong(key, 1L);
  }

  public final void addDouble(K key, double change) {
    // Creates a DoubleFeedback on first use; a key that already holds a different type fails this
    // cast with ClassCastException.
    DoubleFeedback counter = (DoubleFeedback) this.get(key);
    if (counter == null) {
      counter = new DoubleFeedback();
      this.put2(key, counter);
    }

    counter.value += change;

    this.listener.onChanged();
  }

  public final void addLong(K key, long change) {
    LongFeedback counter = (LongFeedback) this.get(key);
    if (counter == null) {
      counter = new LongFeedback();
      this.put2(key, counter);
    }

    counter.value += change;

    this.listener.onChanged();
  }
}
