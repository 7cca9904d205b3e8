/*
 * Gives out one open input stream per value of a cache entry, along with the entry's key and the
 * sequence number it was read at. Closing the snapshot passes each stream to IoUtils.closeQuietly.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A snapshot of the values for an entry.
 */
public final class CacheSnapshot implements Closeable {
  final DiskCache cache;
  private final String key;
  private final long sequenceNumber;
  public final InputStream[] streams;

  private CacheSnapshot(final DiskCache cache, final String key, final long sequenceNumber,
      final InputStream[] streams) {
    this.cache = cache;
    this.key = key;
    this.sequenceNumber = sequenceNumber;
    this.streams = streams;
  }

  CacheSnapshot(DiskCache cache, String key, long sequenceNumber, InputStream[] streams,
      byte unused) {
    this(cache, key, sequenceNumber, streams);
  }

  /**
   * Quietly closes all value streams of this snapshot.
   */
  @Override
  public final void close() {
    for (InputStream in : streams) {
      IoUtils.closeQuietly((Closeable) in);
    }
  }
}
