package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Written as a JSON array; each element stores its map key under keyName.
 */
public abstract class KeyedFeedbackMap<K, V extends FeedbackGroup<?>> extends FeedbackContainer<K, V> {
  protected final String keyName;
  private final FeedbackListener owner;

  KeyedFeedbackMap(String keyName, FeedbackListener owner) {
    this.keyName = keyName;
    this.owner = owner;
  }

  protected abstract K keyOf(dqp json);

  protected abstract V createChild(FeedbackListener listener);

  @Override
  public final dqp toJson(boolean clear) {
    return this.toJsonArray(clear);
  }

  @Override
  public final void readFrom(dqp node) {
    dqn array = node.h();
    int size = array.a.size();

    for (int i = 0; i < size; ++i) {
      dqp element = (dqp) array.a.get(i);
      dqs json = ((dqp) element).g();
      // Duplicate keys read into the same child, so the last value for each field wins.
      K id = this.keyOf(json.a(this.keyName));
      json.a.remove(this.keyName);
      V child = this.getOrCreate(id, this.owner);
      child.readFrom(json);
    }
  }

  public final dqn toJsonArray(boolean clear) {
    dqn array = new dqn();
    Iterator entriesIt = this.entries.entrySet().iterator();

    while (entriesIt.hasNext()) {
      Map.Entry entry = (Map.Entry) entriesIt.next();
      V child = (V) entry.getValue();
      dqs json = child.toJsonMap(clear);
      dqv key = entry.getKey() instanceof Number ? new dqv((Number) entry.getKey()) : new dqv(entry.getKey().toString());
      json.a(this.keyName, key);
      array.a(json);
    }

    return array;
  }

  /**
   * New children get the given listener.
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
