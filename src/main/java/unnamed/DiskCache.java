package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of entries on disk, each one file named after its key, kept below a size limit by
 * dropping the least recently used entries. A journal in the cache directory records every
 * edit (DIRTY), commit (CLEAN with the lengths), removal (REMOVE) and read (READ), so the cache
 * state survives restarts; it is rewritten compactly once it holds too many stale lines.
 */
public final class DiskCache {
  static final String JOURNAL_FILE = "journal";
  static final String JOURNAL_FILE_TMP = "journal.tmp";
  static final String MAGIC = "unnamed.DiskCache";
  static final String VERSION = "1";

  private static final String CLEAN = "CLEAN";
  private static final String DIRTY = "DIRTY";
  private static final String REMOVE = "REMOVE";
  private static final String READ = "READ";

  private static final Charset ASCII = Charset.forName("US-ASCII");

  /** Rebuild the journal once it holds this many lines that no longer describe an entry. */
  private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;

  final File directory;
  private final File journalFile;
  private final File journalFileTmp;
  private final long maxSize;

  /** Number of files per entry. */
  final int valueCount = 1;

  /** Bytes taken by the committed files of all entries. */
  long size = 0;

  private Writer journalWriter;

  /** Access-ordered, so iteration starts at the least recently used entry. */
  private final LinkedHashMap<String, CacheEntry2> lruEntries =
      new LinkedHashMap<String, CacheEntry2>(0, 0.75f, true);

  private int redundantOpCount;

  /** Each commit gets a new number, so a snapshot can tell its entry was replaced. */
  private long nextSequenceNumber = 0;

  private DiskCache(File directory, long maxSize) {
    this.directory = directory;
    this.journalFile = new File(directory, JOURNAL_FILE);
    this.journalFileTmp = new File(directory, JOURNAL_FILE_TMP);
    this.maxSize = maxSize;
  }

  /**
   * Opens the cache in the directory, creating it if none exists. A damaged journal drops the
   * directory's contents and starts an empty cache.
   */
  public static DiskCache open(File directory, long maxSize) throws IOException {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("maxSize <= 0");
    }
    DiskCache cache = new DiskCache(directory, maxSize);
    if (cache.journalFile.exists()) {
      try {
        cache.readJournal();
        cache.processJournal();
        cache.journalWriter = new BufferedWriter(
            new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), ASCII));
        return cache;
      } catch (IOException journalIsCorrupt) {
        cache.delete();
      }
    }
    directory.mkdirs();
    cache = new DiskCache(directory, maxSize);
    cache.rebuildJournal();
    return cache;
  }

  private void readJournal() throws IOException {
    BufferedReader reader =
        new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), ASCII));
    try {
      String magic = reader.readLine();
      String version = reader.readLine();
      String valueCountString = reader.readLine();
      String blank = reader.readLine();
      if (!MAGIC.equals(magic) || !VERSION.equals(version)
          || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
        throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
            + valueCountString + ", " + blank + "]");
      }
      int lineCount = 0;
      String line;
      while ((line = reader.readLine()) != null) {
        readJournalLine(line);
        lineCount++;
      }
      redundantOpCount = lineCount - lruEntries.size();
    } finally {
      IoUtils.closeQuietly(reader);
    }
  }

  private void readJournalLine(String line) throws IOException {
    int firstSpace = line.indexOf(' ');
    if (firstSpace == -1) {
      throw new IOException("unexpected journal line: " + line);
    }
    int keyBegin = firstSpace + 1;
    int secondSpace = line.indexOf(' ', keyBegin);
    String op = line.substring(0, firstSpace);
    String key = secondSpace == -1 ? line.substring(keyBegin) : line.substring(keyBegin, secondSpace);
    if (secondSpace == -1 && REMOVE.equals(op)) {
      lruEntries.remove(key);
      return;
    }
    CacheEntry2 entry = lruEntries.get(key);
    if (entry == null) {
      entry = new CacheEntry2(this, key, (byte) 0);
      entry.dirty = true;
      lruEntries.put(key, entry);
    }
    if (secondSpace != -1 && CLEAN.equals(op)) {
      entry.dirty = false;
      entry.editor = null;
      entry.setLengths(line.substring(secondSpace + 1).split(" "));
    } else if (secondSpace == -1 && DIRTY.equals(op)) {
      entry.editor = new CacheEditor(entry);
    } else if (!(secondSpace == -1 && READ.equals(op))) {
      throw new IOException("unexpected journal line: " + line);
    }
  }

  /**
   * Counts the size of the committed entries and deletes the files of edits that never
   * finished, which the journal shows as a DIRTY line without a CLEAN or REMOVE after it.
   */
  private void processJournal() {
    deleteIfExists(journalFileTmp);
    for (Iterator<CacheEntry2> i = lruEntries.values().iterator(); i.hasNext(); ) {
      CacheEntry2 entry = i.next();
      if (entry.editor == null) {
        for (int t = 0; t < valueCount; t++) {
          size += entry.lengths[t];
        }
      } else {
        entry.editor = null;
        for (int t = 0; t < valueCount; t++) {
          deleteIfExists(entry.getCleanFile(t));
          deleteIfExists(entry.getDirtyFile(t));
        }
        i.remove();
      }
    }
  }

  /** Writes a journal with one line per entry, replacing the current one. */
  private synchronized void rebuildJournal() throws IOException {
    if (journalWriter != null) {
      journalWriter.close();
    }
    Writer writer = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(journalFileTmp), ASCII));
    try {
      writer.write(MAGIC + "\n" + VERSION + "\n" + valueCount + "\n\n");
      for (CacheEntry2 entry : lruEntries.values()) {
        if (entry.editor != null) {
          writer.write(DIRTY + ' ' + entry.key + '\n');
        } else {
          writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        }
      }
    } finally {
      writer.close();
    }
    if (!journalFileTmp.renameTo(journalFile)) {
      throw new IOException("cannot rename " + journalFileTmp + " to " + journalFile);
    }
    journalWriter = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(journalFile, true), ASCII));
    redundantOpCount = 0;
  }

  private static void deleteIfExists(File file) {
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Returns a snapshot of the committed entry for the key, or null if there is none. The
   * snapshot's streams read the files as they were when it was taken.
   */
  public synchronized CacheSnapshot get(String key) throws IOException {
    checkNotClosed();
    validateKey(key);
    CacheEntry2 entry = lruEntries.get(key);
    if (entry == null || entry.dirty) {
      return null;
    }
    InputStream[] ins = new InputStream[valueCount];
    try {
      for (int i = 0; i < valueCount; i++) {
        ins[i] = new FileInputStream(entry.getCleanFile(i));
      }
    } catch (FileNotFoundException e) {
      // A file was deleted behind the cache's back.
      for (int i = 0; i < valueCount && ins[i] != null; i++) {
        IoUtils.closeQuietly(ins[i]);
      }
      return null;
    }
    redundantOpCount++;
    journalWriter.append(READ + ' ' + key + '\n');
    compactIfNeeded();
    return new CacheSnapshot(this, key, entry.sequenceNumber, ins, (byte) 0);
  }

  /**
   * Starts an edit of the entry for the key, or returns null when another edit of it is under
   * way.
   */
  public synchronized CacheEditor edit(String key) throws IOException {
    checkNotClosed();
    validateKey(key);
    CacheEntry2 entry = lruEntries.get(key);
    if (entry == null) {
      entry = new CacheEntry2(this, key, (byte) 0);
      entry.dirty = true;
      lruEntries.put(key, entry);
    } else if (entry.editor != null) {
      return null;
    }
    CacheEditor editor = new CacheEditor(entry);
    entry.editor = editor;
    // The DIRTY line is flushed before the files are written, so a crash leaves them marked.
    journalWriter.write(DIRTY + ' ' + key + '\n');
    journalWriter.flush();
    return editor;
  }

  /**
   * Publishes the edit's files when it succeeded, else deletes them; a new entry without a
   * committed value is dropped.
   */
  synchronized void completeEdit(CacheEditor editor, boolean success) throws IOException {
    CacheEntry2 entry = editor.entry;
    if (entry.editor != editor) {
      throw new IllegalStateException();
    }
    if (success && entry.dirty) {
      for (int i = 0; i < valueCount; i++) {
        if (!entry.getDirtyFile(i).exists()) {
          editor.abort();
          throw new IllegalStateException("edit didn't create file " + i);
        }
      }
    }
    for (int i = 0; i < valueCount; i++) {
      File dirty = entry.getDirtyFile(i);
      if (success) {
        if (dirty.exists()) {
          File clean = entry.getCleanFile(i);
          deleteIfExists(clean);
          dirty.renameTo(clean);
          long oldLength = entry.lengths[i];
          long newLength = clean.length();
          entry.lengths[i] = newLength;
          size = size - oldLength + newLength;
        }
      } else {
        deleteIfExists(dirty);
      }
    }
    redundantOpCount++;
    entry.editor = null;
    if (!entry.dirty || success) {
      entry.dirty = false;
      journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
      entry.sequenceNumber = nextSequenceNumber++;
    } else {
      lruEntries.remove(entry.key);
      journalWriter.write(REMOVE + ' ' + entry.key + '\n');
    }
    journalWriter.flush();
    trimToSize();
    compactIfNeeded();
  }

  /** Drops the entry for the key unless it is being edited; true if one was dropped. */
  synchronized boolean remove(String key) throws IOException {
    checkNotClosed();
    validateKey(key);
    CacheEntry2 entry = lruEntries.get(key);
    if (entry == null || entry.editor != null) {
      return false;
    }
    for (int i = 0; i < valueCount; i++) {
      File file = entry.getCleanFile(i);
      if (file.exists() && !file.delete()) {
        throw new IOException("failed to delete " + file);
      }
      size -= entry.lengths[i];
      entry.lengths[i] = 0;
    }
    redundantOpCount++;
    journalWriter.append(REMOVE + ' ' + key + '\n');
    lruEntries.remove(key);
    compactIfNeeded();
    return true;
  }

  private void trimToSize() throws IOException {
    // Entries being edited are skipped; they are dropped later if they stay too big.
    while (size > maxSize) {
      String eldestKey = null;
      for (Map.Entry<String, CacheEntry2> e : lruEntries.entrySet()) {
        if (e.getValue().editor == null) {
          eldestKey = e.getKey();
          break;
        }
      }
      if (eldestKey == null) {
        return;
      }
      remove(eldestKey);
    }
  }

  private void compactIfNeeded() throws IOException {
    if (redundantOpCount >= REDUNDANT_OP_COMPACT_THRESHOLD
        && redundantOpCount >= lruEntries.size()) {
      rebuildJournal();
    }
  }

  private void checkNotClosed() {
    if (journalWriter == null) {
      throw new IllegalStateException("cache is closed");
    }
  }

  private static void validateKey(String key) {
    if (key.indexOf(' ') != -1 || key.indexOf('\n') != -1 || key.indexOf('\r') != -1) {
      throw new IllegalArgumentException("keys must not contain spaces or newlines: \"" + key + "\"");
    }
  }

  /** Closes the journal and deletes every file in the cache directory. */
  private void delete() throws IOException {
    if (journalWriter != null) {
      journalWriter.close();
      journalWriter = null;
    }
    lruEntries.clear();
    File[] files = directory.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isFile()) {
          deleteIfExists(file);
        }
      }
    }
    size = 0;
  }
}
