package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An edit of one disk cache entry: the value is written to a temporary file, which commit
 * publishes and abort deletes. A write error makes commit drop the entry instead.
 */
public final class CacheEditor {
  final CacheEntry2 entry;
  boolean hasErrors;

  CacheEditor(CacheEntry2 entry) {
    this.entry = entry;
  }

  /** Returns a stream that writes the entry's new value; it is published by commit. */
  public final OutputStream newOutputStream() throws IOException {
    synchronized (entry.cache) {
      if (entry.editor != this) {
        throw new IllegalStateException();
      }
      File dirtyFile = entry.getDirtyFile(0);
      FileOutputStream out;
      try {
        out = new FileOutputStream(dirtyFile);
      } catch (FileNotFoundException e) {
        // The cache directory may have been deleted; it is made again once.
        entry.cache.directory.mkdirs();
        out = new FileOutputStream(dirtyFile);
      }
      return new ErrorTrackingOutputStream(out);
    }
  }

  public final void commit() throws IOException {
    if (hasErrors) {
      entry.cache.completeEdit(this, false);
      entry.cache.remove(entry.key);
    } else {
      entry.cache.completeEdit(this, true);
    }
  }

  public final void abort() throws IOException {
    entry.cache.completeEdit(this, false);
  }

  private final class ErrorTrackingOutputStream extends FilterOutputStream {
    ErrorTrackingOutputStream(OutputStream out) {
      super(out);
    }

    @Override
    public void write(int oneByte) throws IOException {
      try {
        out.write(oneByte);
      } catch (IOException e) {
        hasErrors = true;
        throw e;
      }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
      try {
        out.write(buffer, offset, length);
      } catch (IOException e) {
        hasErrors = true;
        throw e;
      }
    }

    @Override
    public void close() throws IOException {
      try {
        out.close();
      } catch (IOException e) {
        hasErrors = true;
        throw e;
      }
    }

    @Override
    public void flush() throws IOException {
      try {
        out.flush();
      } catch (IOException e) {
        hasErrors = true;
        throw e;
      }
    }
  }
}
