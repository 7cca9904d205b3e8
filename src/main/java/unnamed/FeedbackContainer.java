/*
 * Provides a map-backed container node. Entries live in a HashMap, are written as a JSON object
 * named by each key's toString, and are merged key by key. Subclasses fill the map through put2
 * and may replace toJson with another JSON shape.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class FeedbackContainer<K, V extends Feedback> extends Feedback {
  /**
   * Backed by a HashMap, so the order of serialized entries is unspecified.
   */
  protected final Map<K, V> entries = new HashMap<>();

  public final void put2(K key, V value) {
    this.entries.put(key, value);
  }

  @Override
  public JsonElement toJson(boolean clear) {
    return this.toJsonMap(clear);
  }

  public final V get(K key) {
    return this.entries.get(key);
  }

  @Override
  public final void mergeFields(Feedback other) throws IllegalArgumentException {
    FeedbackContainer<?, ?> otherContainer = (FeedbackContainer) other;
    Map ownEntries = this.entries;
    Map otherEntries = otherContainer.entries;
    Set keys = new HashSet<>(ownEntries.keySet());
    keys.addAll(otherEntries.keySet());
    Iterator keysIt = keys.iterator();

    while (keysIt.hasNext()) {
      K key = (K) keysIt.next();
      Feedback<?> otherEntry = (Feedback) otherEntries.get(key);
      if (otherEntry != null) {
        Feedback entry = (Feedback) ownEntries.get(key);
        if (entry != null) {
          entry.mergeFrom(otherEntry);
          // Pointing otherEntry at the merged node makes the put below store the node that is
          // already there.
          otherEntry = entry;
        }

        ownEntries.put(key, otherEntry);
      }
    }
  }

  protected final JsonObject toJsonMap(boolean clear) {
    JsonObject json = new JsonObject();
    Iterator entriesIt = this.entries.entrySet().iterator();

    while (entriesIt.hasNext()) {
      Map.Entry<K, V> entry = (Map.Entry) entriesIt.next();
      // Keys become JSON names through toString, which is why most metric enums override it to
      // return their key.
      json.add(entry.getKey().toString(), ((Feedback) entry.getValue()).toJson(clear));
    }

    return json;
  }
}
