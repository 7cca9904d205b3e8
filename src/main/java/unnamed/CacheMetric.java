/*
 * Lists the cache counters kept in a space's missed-opportunity group; toString returns the JSON
 * name used to store each.
 */
package unnamed;

public enum CacheMetric {
  CACHE_MISS_COUNT("cacheMissCount"),
  CACHE_MISS_AND_NO_NETWORK_COUNT("cacheMissAndNoNetworkCount");

  public final String key;

  CacheMetric(String key) {
    this.key = key;
  }

  @Override
  public final String toString() {
    return this.key;
  }
}
