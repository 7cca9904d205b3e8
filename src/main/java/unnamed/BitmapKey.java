/*
 * Cache key that identifies a bitmap by its resource id alone: two keys are equal exactly when
 * their ids match, and the id is the hash code.
 */
package unnamed;

/**
 * Key for bitmap cache.
 */
final class BitmapKey implements CacheKey {
  private final int resourceId;

  private BitmapKey(int resourceId) {
    this.resourceId = resourceId;
  }

  BitmapKey(int resourceId, byte unused) {
    this(resourceId);
  }

  @Override public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BitmapKey that = (BitmapKey) o;
    return resourceId == that.resourceId;
  }

  @Override public final int hashCode() {
    return resourceId;
  }
}
