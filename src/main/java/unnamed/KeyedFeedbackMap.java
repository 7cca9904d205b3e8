/*
 * Writes a map of feedback groups as a JSON array in which each element is the group's object with
 * its key added under keyName. It reads such arrays back by pulling out the key and filling the
 * matching child. Subclasses supply how a key is parsed and how a new child is built. Within this
 * class, getOrCreate is where children are created, both while reading and when FeedbackBundle
 * looks them up.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;

import java.util.Iterator;
import java.util.Map;

public abstract class KeyedFeedbackMap<K, V extends FeedbackGroup<?>> extends FeedbackContainer<K, V> {
  protected final String keyName;
  /**
   * Listener handed to children created while reading.
   */
  private final FeedbackListener owner;

  KeyedFeedbackMap(String keyName, FeedbackListener owner) {
    this.keyName = keyName;
    this.owner = owner;
  }

  protected abstract K keyOf(JsonElement json);

  protected abstract V createChild(FeedbackListener listener);

  @Override
  public final JsonElement toJson(boolean clear) {
    return this.toJsonArray(clear);
  }

  @Override
  public final void readFrom(JsonElement node) {
    // Example: [{"id":7,"adCount":3}] reads key 7 through keyOf, removes "id" from the parsed
    // object, and passes {"adCount":3} to placement 7. If a key repeats, the later element
    // overwrites the fields it contains.
    JsonArray array = node.getAsJsonArray();
    int size = array.size();

    for (int i = 0; i < size; ++i) {
      JsonElement element = array.get(i);
      JsonObject json = element.getAsJsonObject();
      K id = this.keyOf(json.get(this.keyName));
      json.remove(this.keyName);
      V child = this.getOrCreate(id, this.owner);
      child.readFrom(json);
    }
  }

  public final JsonArray toJsonArray(boolean clear) {
    JsonArray array = new JsonArray();
    Iterator entriesIt = this.entries.entrySet().iterator();

    while (entriesIt.hasNext()) {
      Map.Entry entry = (Map.Entry) entriesIt.next();
      V child = (V) entry.getValue();
      // toJsonMap returns a new object, so adding the key here leaves the child unchanged.
      JsonObject json = child.toJsonMap(clear);
      // Numeric keys stay JSON numbers and other keys become strings, matching getAsLong for
      // placements and getAsString for spaces when reading back.
      JsonPrimitive key = entry.getKey() instanceof Number ? new JsonPrimitive((Number) entry.getKey()) : new JsonPrimitive(entry.getKey().toString());
      json.add(this.keyName, key);
      array.add(json);
    }

    return array;
  }

  /**
   * Creates and stores a child on first request; the listener argument goes to createChild.
   */
  protected final V getOrCreate(K key, FeedbackListener listener) {
    FeedbackGroup child = this.get(key);
    if (child == null) {
      child = this.createChild(listener);
      this.put2(key, (V) child);
    }

    return (V) child;
  }
}
