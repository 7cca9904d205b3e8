/*
 * Holds the in-memory state of one disk cache entry: one recorded length per value, read from and
 * written back as journal text, and the file paths of each value's finished copy and its
 * in-progress ".tmp" copy. The value count comes from the owning cache's valueCount, which sizes
 * lengths and bounds the index passed to the file methods.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * A single entry in the cache, as described by a line of the journal.
 */
final class CacheEntry2 {
  final DiskCache cache;
  final String key;

  /**
   * Lengths of this entry's files.
   */
  final long[] lengths;

  boolean dirty;

  CacheEditor editor;

  long sequenceNumber;

  private CacheEntry2(DiskCache cache, String key) {
    this.cache = cache;
    this.key = key;
    this.lengths = new long[cache.valueCount];
  }

  CacheEntry2(DiskCache cache, String key, byte unused) {
    this(cache, key);
  }

  /**
   * Always throws; the IOException return type only lets callers write "throw unexpectedLine(...)"
   * so the compiler sees the branch end.
   */
  private static IOException unexpectedLine(String[] lengthParts) throws IOException {
    throw new IOException("unexpected journal line: " + Arrays.toString(lengthParts));
  }

  public final File getCleanFile(int i) {
    return new File(cache.directory, key + "." + i);
  }

  /**
   * Puts a space before each length, so lengths {3, 10} give " 3 10".
   */
  public final String getLengths() {
    StringBuilder result = new StringBuilder();
    for (long size : lengths) {
      result.append(' ').append(size);
    }
    return result.toString();
  }

  /**
   * A wrong field count and any field Long.parseLong cannot read both fail with the same
   * journal-line error.
   */
  final void setLengths(String[] strings) throws IOException {
    if (strings.length != cache.valueCount) {
      throw unexpectedLine(strings);
    }
    try {
      for (int i = 0; i < strings.length; i++) {
        lengths[i] = Long.parseLong(strings[i]);
      }
    } catch (NumberFormatException e) {
      throw unexpectedLine(strings);
    }
  }

  public final File getDirtyFile(int i) {
    return new File(cache.directory, key + "." + i + ".tmp");
  }
}
