package unnamed;

final class ImageKey implements CacheKey {
  final String path;
  final int width;
  final int height;
  final int flags;

  // Load priority; higher values load first.
  int priority;

  // Optional source of the priority, used instead of {@code priority} when set.
  SizeSource transform;

  ImageKey(String path, int width, int height, int flags) {
    // The flag is stripped at creation, so the key, and through it the cache, ignores 0x200 while
    // the loader is disabled.
    if (!ImageLoaderManager.enabled) {
      // Flag 0x200 only applies while the loader is enabled.
      flags = flags & ~0x200;
    }
    this.path = path;
    this.width = width;
    this.height = height;
    this.flags = flags;
  }

  /**
   * Priority and transform are left out, so requests that differ only in priority share one job
   * and one cache entry.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ImageKey imageKey = (ImageKey) o;

    if (height != imageKey.height) return false;
    if (width != imageKey.width) return false;
    return flags == imageKey.flags
        && path.equals(imageKey.path);

  }

  public int hashCode() {
    int result = path.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + flags;
    return result;
  }
}
