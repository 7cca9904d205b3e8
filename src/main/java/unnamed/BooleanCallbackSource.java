/*
 * Cacheable source that accepts consumers to be handed a boolean later.
 */
package unnamed;

public interface BooleanCallbackSource extends CacheableSource {
  void addCallback(ValueConsumer<Boolean> callback);
}
