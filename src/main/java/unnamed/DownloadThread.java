/*
 * Downloads one resource into a file on background threads, with worker chunks (DownloadTask2)
 * each calling downloadChunk to stream a byte range into a shared descriptor at its own offsets.
 * The run loop first restores chunk ranges from a checksummed header in an existing file, or else
 * starts one open-ended chunk. It then sleeps on this object's monitor and wakes to report
 * progress, force the file to storage, write the header, or finish once no chunk is active or a
 * failure is set. Downloaded bytes, chunk ranges, the failure and the pending flags are guarded by
 * this monitor, and wait/notifyAll forms the handshake. Chunk 0 sets syncPending and waits for run
 * to clear it, may split the download into up to four ranges, and after a range error sets paused
 * so run recreates the file. Callers release the start gate with releaseStart and stop every chunk
 * with cancel.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.MessageDigest;
import java.util.List;

public final class DownloadThread extends Thread {
  /**
   * Size of the copy buffer and the most bytes requested from the stream per read.
   */
  private static final int WRITE_BUFFER_SIZE = 8192;
  /**
   * Only content longer than 128 KiB is split into several chunks.
   */
  private static final int SPLIT_THRESHOLD = 128 * 1024;
  /**
   * Smallest chunk size and divisor for the chunk count: min(contentLength / 65536, 4).
   */
  private static final int SPLIT_RANGE = 64 * 1024;
  /**
   * Least time between two progress reports.
   */
  private static final int WRITE_SYNC_DELAY_MS = 200;
  /**
   * Least time between two header writes while bytes are still arriving.
   */
  private static final int HEADER_SYNC_DELAY_MS = 10 * 1000;
  /**
   * Written after the range pairs in every header.
   */
  private static final long HEADER_MAGIC = -571023391817720254L;

  /**
   * May be replaced by a file in the default downloads folder when it cannot be opened.
   */
  public ResourceUri file;
  public final Download request;
  final DownloadCallback callback;
  /**
   * Set from the transport when one is given, otherwise the same object as callback.
   */
  DownloadCallback owner;

  /**
   * When false, chunks open their connections one at a time.
   */
  private final boolean resumable;

  /**
   * Set when a chunk writes bytes that run has not yet reported. It wakes run only on the change
   * from false.
   */
  private boolean progressPending;
  /**
   * Set by chunk 0 to ask run for a header write and sync. Chunk 0 waits until run clears it.
   */
  private boolean syncPending;
  /**
   * Bytes were written since the last header write.
   */
  private boolean dirty;
  /**
   * Set by chunk 0 before a restart and cleared by run once the file has been recreated.
   */
  private boolean paused;

  private ParcelFileDescriptor descriptor;
  private DownloadFailure failure;
  /**
   * Indexed by each chunk's status. rangeStart is the next write position, contentLength the end
   * bound, and rangeEnd where the current connection began.
   */
  private DownloadTask2[] chunks;
  /**
   * Chunk holding the connection when connections are exclusive.
   */
  private DownloadTask2 activeChunk;
  /**
   * Started chunks that have not left downloadChunk. Chunks wait on this reaching zero (or one).
   */
  private int activeChunks;
  /**
   * Failed attempts since the last successful write, shared by all chunks.
   */
  private int retries;
  /**
   * True for a fresh save. run then skips reading a header, and the URL key is reported once.
   */
  private boolean firstLoad;

  /**
   * -1 while the total length is unknown.
   */
  private long contentLength = -1;
  private long downloaded;

  /**
   * Total time spent forcing the file to storage and the number of syncs, kept as statistics.
   */
  long syncTimeMillis;
  int syncCount;

  /**
   * Without a transport the thread starts itself at once. With one, it takes that thread's owner
   * and registers itself as the owner's pendingTask without starting. holdStart begins true only
   * for a fresh save, so chunk 0 and run wait for releaseStart.
   */
  public DownloadThread(DownloadSource config, Download request, boolean isFreshSave,
                        DownloadThread transport) {
    this.request = request;
    this.resumable = request.resumable;
    this.callback = new DownloadCallback(config);
    this.file = this.request.file;
    this.firstLoad = isFreshSave;
    this.holdStart = isFreshSave;
    if (transport != null) {
      this.owner = transport.owner;
      this.owner.pendingTask = this;
    } else {
      this.owner = this.callback;
      start();
    }
  }

  /**
   * rangeEnd equal to rangeStart marks a chunk that has not connected yet. status holds the array
   * index.
   */
  private void createChunk(int chunkIndex, long startOffset, long contentLength) {
    DownloadTask2 chunk = request.newChunk(callback, this);
    chunk.status = chunkIndex;
    chunk.rangeStart = startOffset;
    chunk.rangeEnd = startOffset;
    chunk.contentLength = contentLength;
    chunks[chunkIndex] = chunk;
  }

  /**
   * On any failure, every chunk already started is interrupted and awaited (activeChunks back to
   * zero). chunks is then cleared so run falls back to one chunk.
   */
  private synchronized void initChunks(List<LongPair> chunkRanges) throws InterruptedException {
    chunks = new DownloadTask2[chunkRanges.size()];
    try {
      for (int i = 0; i < chunkRanges.size(); i++) {
        LongPair range = chunkRanges.get(i);
        createChunk(i, range.first, range.second);
      }
      startChunksFrom(0);
    } catch (Throwable th) {
      awaitChunks(null);
      chunks = null;
      throw th;
    }
  }

  /**
   * Chunks already at their end (rangeStart >= contentLength), including emptied 0..0 chunks, are
   * not started. Nothing starts once a failure is set.
   */
  private void startChunksFrom(int fromIndex) {
    if (failure == null) {
      for (int i = fromIndex; i < chunks.length; i++) {
        if (chunks[i].rangeStart < chunks[i].contentLength) {
          chunks[i].start();
          activeChunks++;
        }
      }
    }
  }

  private synchronized void failWith(DownloadTask2 chunk, DownloadException e)
      throws InterruptedException {
    DownloadFailure downloadFailure = DownloadFailure.fromException(e);
    finishWith(chunk, downloadFailure);
  }

  /**
   * Only the first failure is kept, and only it interrupts the other chunks. A chunk that is
   * itself interrupted throws InterruptedException instead of recording anything.
   */
  private synchronized void finishWith(DownloadTask2 chunk,
                                       DownloadFailure downloadFailure)
      throws InterruptedException {
    if (chunk != null) {
      checkInterrupted(chunk);
    }
    if (failure == null) {
      failure = downloadFailure;
      interruptOthers(chunk);
    }
  }

  /**
   * Also reports progress. Layout: 16 digest bytes, chunk count, header.offset, a start/end pair
   * per range, the magic, then the total size including its own 4 bytes. One range gives
   * 16+4+8+16+8+4 = 56 bytes, and four ranges give 104 bytes, the full header buffer.
   */
  private synchronized void writeHeader(ByteBuffer buffer, MessageDigest md5Digest) {
    callback.onProgress(downloaded);
    DownloadHeader
        header = new DownloadHeader(downloaded,
                                    contentLength,
                                    DownloadHeader.rangesOf(chunks));
    buffer.clear().position(16);
    int chunkCount = header.ranges.size();
    buffer.putInt(chunkCount);
    buffer.putLong(header.offset);
    for (LongPair chunk : header.ranges) {
      buffer.putLong(chunk.first);
      buffer.putLong(chunk.second);
    }
    buffer.putLong(HEADER_MAGIC);
    buffer.putInt(buffer.position() + 4);
    // After the flip, position is 0 and limit is the header size, ready for FileChannel.write.
    int headerSize = buffer.flip().limit();
    byte[] data = buffer.array();
    md5Digest.reset();
    // The MD5 covers everything after the first 16 bytes and is stored in those 16 bytes.
    md5Digest.update(data, 16, headerSize - 16);
    try {
      md5Digest.digest(data, 0, 16);
    } catch (DigestException e) {
      // Should never happen...
    }
  }

  private static void checkInterrupted(DownloadTask2 chunk) throws InterruptedException {
    if (chunk.isInterrupted()) {
      throw new InterruptedException();
    }
  }

  /**
   * A null argument interrupts every chunk; otherwise the given chunk is skipped.
   */
  private synchronized void interruptOthers(DownloadTask2 chunk) {
    if (chunks != null) {
      for (DownloadTask2 interruptedChunk : chunks) {
        if (interruptedChunk != chunk) {
          interruptedChunk.interrupt();
        }
      }
    }
  }

  /**
   * Must run while holding this monitor, because it calls wait(). It returns once only the calling
   * chunk (or none, for null) is still active.
   */
  private void awaitChunks(DownloadTask2 chunk) throws InterruptedException {
    if (chunk != null) {
      checkInterrupted(chunk);
    }
    interruptOthers(chunk);
    while (activeChunks > (chunk != null ? 1 : 0)) {
      wait();
    }
  }

  /**
   * The budget is three attempts per active chunk. Any successful write resets it, so two active
   * chunks allow six failures in a row. Each wait lasts up to one second and ends early on
   * notifyAll.
   */
  private synchronized boolean waitAndRetry() throws InterruptedException {
    int totalRetries = 3 * activeChunks;
    if (retries++ < totalRetries) {
      wait(1000);
      return true;
    }
    return false;
  }

  /**
   * The first FileNotFoundException checks that the storage folder is writable (which may throw)
   * and switches to the fallback file. A second one fails with UNHANDLED_ERROR.
   */
  private void openFile() throws DownloadException {
    boolean revertStorage = false;
    for (;;) {
      try {
        descriptor = file.openFileDescriptor2("rw");
        break;
      } catch (FileNotFoundException e) {
        if (revertStorage) {
          throw new DownloadException(DownloadError.UNHANDLED_ERROR, "FileNotFoundException.");
        }
      }
      revertStorage = true;
      DownloadFileUtils.checkWritable(getStorageFile());
      file = getFallback(file);
    }
  }

  /**
   * The same file name in the default downloads folder, for a location that cannot be opened.
   */
  private static ResourceUri getFallback(ResourceUri file) {
    ResourceUri folder = AppInitializer.getSettingsManager().getDownloadsLocation();
    return folder.getChild(file.getName());
  }

  /**
   * Parent of the target file, or the default downloads folder when it has none.
   */
  private ResourceUri getStorageFile() {
    ResourceUri storageFile = file.getParentFile();
    if (storageFile == null) {
      storageFile = AppInitializer.getSettingsManager().getDownloadsLocation();
    }
    return storageFile;
  }

  /**
   * Runs on each chunk's own thread. The loop reconnects after recoverable errors. The finally
   * block always decrements activeChunks, releases the exclusive connection and wakes waiters.
   */
  final void downloadChunk(DownloadTask2 chunk) {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    // when set, chunks open their connections one after another
    boolean exclusiveConnection = chunk.supportsRanges() || !resumable;
    InputStream inputStream = null;
    try {
      // flag 64 of the settings also keeps the download in one segment
      boolean singleSegment = exclusiveConnection
          || ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasFlag(64);
      boolean doNotCopy = false;
      boolean restartPending = false;
      while (true) {
        try {
          // Drops the previous connection before a reconnect.
          IoUtils.closeQuietly(inputStream);
          chunk.cancel();
          long rangeStart;
          long chunkEnd;
          long rangeEnd;
          synchronized (this) {
            checkInterrupted(chunk);
            // With exclusive connections, waits until no other chunk holds the connection.
            if (exclusiveConnection && activeChunk != chunk) {
              while (activeChunk != null) {
                wait();
              }
              activeChunk = chunk;
            }
            rangeStart = chunk.rangeStart;
            chunkEnd = chunk.contentLength;
            // Records where this connection begins. chunks[0].rangeEnd == 0 later means chunk 0
            // reads an open-ended stream from the start.
            chunk.rangeEnd = rangeStart;
            rangeEnd = chunkEnd;
            // A request from zero is open-ended, so the response reveals the full length.
            if (rangeStart == 0) {
              rangeEnd = Long.MAX_VALUE;
            }
          }
          inputStream = chunk.openStream(rangeStart, rangeEnd);
          long updatedContentLength = chunk.getContentLength();
          // The server reports less than this chunk still needs.
          if (contentLength >= 0 && updatedContentLength < chunkEnd) {
            throw new DownloadException(DownloadError.RANGE_NOT_SATISFIABLE,
                "Too short content-length");
          }
          // Only chunk 0 checks the length, reports the URL key and does the sync handshake with
          // run.
          if (chunk.status == 0) {
            if (rangeEnd == Long.MAX_VALUE) {
              // Nothing is left to fetch, e.g. an empty resource with nothing downloaded.
              if (updatedContentLength == downloaded) {
                return;
              }
              // The new length is always reported. A change to a length already known fails with a
              // range error, which leads to a restart.
              if (contentLength != updatedContentLength) {
                callback.onContentLength(updatedContentLength);
                if (contentLength >= 0) {
                  throw new DownloadException(DownloadError.RANGE_NOT_SATISFIABLE,
                      "New content-length");
                }
                contentLength = updatedContentLength;
              }
            }
            if (firstLoad) {
              firstLoad = false;
              String urlKey = chunk.getUrlKey();
              callback.onUrlKey(urlKey);
            }
            boolean checkSplit = false;
            synchronized (this) {
              checkInterrupted(chunk);
              // Waits for releaseStart.
              while (holdStart) {
                wait();
              }
              // Set after a range-error restart. paused asks run to delete and reopen the file,
              // and this chunk waits until run clears it.
              if (restartPending) {
                restartPending = false;
                paused = true;
                notifyAll();
                do {
                  wait();
                } while (paused);
              }
              // On API 21 and 22, files on external storage are never split.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                singleSegment |= file instanceof ExternalStorageFile;
              }
              // Example: 1,000,000 bytes gives min(15, 4) = 4 chunks ending at 250000, 500000,
              // 750000 and 1000000. 200,000 bytes gives 3 chunks ending at 66666, 133333 and
              // 200000. Above 131072 bytes the count is at least 2.
              if (!singleSegment &&
                  downloaded == 0 &&
                  contentLength > SPLIT_THRESHOLD &&
                  chunks.length == 1) {
                int optimalChunkCount = (int) Math.min(contentLength / SPLIT_RANGE, 4);
                chunks = new DownloadTask2[optimalChunkCount];
                chunks[0] = chunk;
                chunkEnd = Math.max(SPLIT_RANGE, contentLength / optimalChunkCount);
                chunk.contentLength = chunkEnd;
                long chunkStart = chunkEnd;
                for (int chunkIndex = 1; chunkIndex < optimalChunkCount; chunkIndex++) {
                  // (chunkIndex + 1) << 16 keeps each boundary at least (chunkIndex + 1) * 64 KiB.
                  long nextEnd = Math.max((chunkIndex + 1) << 16,
                          ((chunkIndex + 1) * contentLength) / optimalChunkCount);
                  createChunk(chunkIndex, chunkStart, nextEnd);
                  chunkStart = nextEnd;
                }
                checkSplit = true;
              }
              // Waits until run has written the header and forced the file before any bytes are
              // copied.
              syncPending = true;
              notifyAll();
              do {
                wait();
              } while (syncPending);
              // New chunks start only after that sync, so the header already holds their ranges.
              if (checkSplit) {
                startChunksFrom(1);
              }
            }
          }
          ParcelFileDescriptor writeDescriptor = null;
          FileOutputStream outputStream = null;
          int read = 0;
          try {
            // A duplicate descriptor, so closing this stream leaves the shared one open.
            writeDescriptor = descriptor.dup();
            outputStream = new FileOutputStream(writeDescriptor.getFileDescriptor());
            FileChannel channel = outputStream.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(WRITE_BUFFER_SIZE);
            copy:
            while (true) {
              // Reads are capped to what the chunk still needs. At the chunk end the length is 0,
              // read returns 0 and the copy ends.
              read = inputStream.read(buffer.array(), 0,
                  chunkEnd - rangeStart >= WRITE_BUFFER_SIZE
                      ? WRITE_BUFFER_SIZE : (int) (chunkEnd - rangeStart));
              if (read <= 0) {
                break;
              }
              buffer.rewind();
              buffer.limit(read);
              // Positional writes, so chunks never share a file pointer.
              channel.write(buffer, rangeStart);
              rangeStart += read;
              synchronized (this) {
                // Any written bytes restore the full retry budget.
                retries = 0;
                checkInterrupted(chunk);
                chunk.rangeStart = rangeStart;
                downloaded += read;
                dirty = true;
                if (!progressPending) {
                  progressPending = true;
                  notifyAll();
                }
                // The chunk reached its end while the open-ended connection could go on. If its
                // end was not moved meanwhile, it takes over a later chunk; otherwise it continues
                // to the new end.
                if (rangeStart >= chunkEnd && rangeEnd > chunkEnd) {
                  if (chunkEnd == chunk.contentLength) {
                    // this chunk is done: take over the next chunk that has not got this far
                    for (int index = 1; index < chunks.length; index++) {
                      // A later chunk already beyond this point ends the copy. A chunk this point
                      // falls inside is interrupted and emptied (0..0), and its end becomes this
                      // chunk's end. Example: at 250000, with chunk 1 still at 250000 and ending
                      // at 500000, chunk 0 goes on to 500000.
                      if (chunks[index].rangeStart > rangeStart) {
                        break copy;
                      }
                      if (rangeStart < chunks[index].contentLength) {
                        chunks[index].interrupt();
                        chunkEnd = chunks[index].contentLength;
                        chunk.contentLength = chunkEnd;
                        chunks[index].rangeStart = 0;
                        chunks[index].contentLength = 0;
                        continue copy;
                      }
                    }
                    break copy;
                  }
                  chunkEnd = chunk.contentLength;
                }
              }
            }
          } catch (SocketException e) {
            // A socket error whose message holds ETIMEDOUT counts as a timeout.
            if (StringUtils.nullToEmpty(e.getMessage()).contains("ETIMEDOUT")) {
              throw new DownloadException(DownloadError.TIMEOUT, e.getMessage(), e);
            }
            throw new DownloadException(DownloadError.CONNECTION_DISCONNECTED,
                "SocketException: " + e);
          } catch (SocketTimeoutException e) {
            throw new DownloadException(DownloadError.TIMEOUT, e.getMessage(), e);
          } catch (InterruptedIOException e) {
            throw new InterruptedException();
          } catch (IOException e) {
            checkInterrupted(chunk);
            if (StringUtils.nullToEmpty(e.getMessage()).contains("ENOSPC")) {
              throw new DownloadException(DownloadError.NOT_ENOUGH_SPACE, e.toString(), e);
            }
            // The bytes of the last read that could not be written, checked against the free space
            // of the parent folder.
            long written = read;
            ResourceUri storageFile = getStorageFile();
            DownloadFileUtils.checkWritable(storageFile);
            // A plain file that failed to take the buffer: a full volume is reported as such.
            if (written > 0 && storageFile.isLocal()) {
              ResourceUri folder = storageFile.getParentFile();
              if (folder != null) {
                DownloadFileUtils.checkFreeSpace(folder.getRawPath(), written);
              }
            }
            throw new DownloadException(DownloadError.CONNECTION_DISCONNECTED,
                "IOException: " + e);
          } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(writeDescriptor);
          }
          // The chunk has copied its whole range.
          return;
        } catch (DownloadException e) {
          switch (e.error) {
            // Reconnects straight away.
            case DOWNLOAD_RESTART:
              break;
            case RANGE_NOT_SATISFIABLE:
              synchronized (this) {
                checkInterrupted(chunk);
                // A later chunk failed while chunk 0 reads open-ended from zero. Chunk 0's end
                // becomes contentLength, and the following contiguous chunks are emptied and
                // interrupted, leaving chunk 0 to read through their ranges. A gap between ranges
                // stops the merge.
                if (chunk.status != 0 && chunks[0].rangeEnd == 0) {
                  long remoteBound = chunks[0].contentLength;
                  chunks[0].contentLength = contentLength;
                  merge:
                  {
                    for (int j = 1; j < chunks.length; j++) {
                      if (chunks[j].contentLength == 0) {
                        continue;
                      }
                      if (chunks[j].rangeStart != remoteBound) {
                        break merge;
                      }
                      remoteBound = chunks[j].contentLength;
                      chunks[j].rangeStart = 0;
                      chunks[j].contentLength = 0;
                      if (j != chunk.status) {
                        chunks[j].interrupt();
                      }
                    }
                    // all following chunks now belong to the first one
                    return;
                  }
                }
                // On the first range error otherwise, waits for the other chunks to end and
                // becomes the only chunk, open-ended from zero. restartPending makes it pause so
                // run recreates the file. A second range error fails the download.
                if (!doNotCopy) {
                  doNotCopy = true;
                  restartPending = true;
                  awaitChunks(chunk);
                  chunks = new DownloadTask2[1];
                  chunks[0] = chunk;
                  chunk.status = 0;
                  chunk.rangeStart = 0;
                  chunk.contentLength = Long.MAX_VALUE;
                  singleSegment = true;
                  break;
                }
                failWith(chunk, e);
                return;
              }
            case CONNECTION_DISCONNECTED:
            case TIMEOUT:
            case UNHANDLED_SERVER_STATUS:
              // No retries while the device is dozing.
              boolean isDozing = AppContext.getConnectionState().isDozing();
              if (!isDozing && waitAndRetry()) {
                break;
              }
              String message = isDozing ? "Dozing" : e.getMessage();
              DownloadFailure downloadFailure = DownloadFailure.of(e.error, message);
              finishWith(chunk, downloadFailure);
              return;
            case HTTP_AUTHENTICATE_FAILED:
            case PROXY_AUTHENTICATE_FAILED:
              // handleError returning true means the attempt is retried.
              if (!chunk.handleError(e)) {
                failWith(chunk, e);
                return;
              }
              break;
            default:
              failWith(chunk, e);
              return;
          }
        } catch (RuntimeException e) {
          finishWith(chunk, DownloadFailure.of(DownloadError.UNHANDLED_ERROR, e.toString()));
          return;
        }
      }
    } catch (InterruptedException e) {
      // expected
    } finally {
      synchronized (this) {
        activeChunks--;
        if (activeChunk == chunk) {
          activeChunk = null;
        }
        notifyAll();
      }
      IoUtils.closeQuietly(inputStream);
      chunk.cancel();
    }
  }

  /**
   * Coordinates the chunks until the download ends. Each outer pass chooses one action under the
   * monitor (finish, restart, progress, or header write and sync), then does the file work outside
   * the lock. Every end calls callback.onFinished once, with null on completion.
   */
  @Override
  public final void run() {
    FileOutputStream outputStream = null;
    try {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      // 104 bytes fits a header with at most four ranges, matching the split limit.
      ByteBuffer headerBuffer = ByteBuffer.allocate(16 + 72 + 16);
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // Resuming: any error or an invalid header discards the file and starts over from zero.
      if (!firstLoad) {
        FileInputStream headerInput = null;
        boolean valid;
        try {
          openFile();
          // Read through a duplicate, so closing the reader leaves the descriptor open for writing.
          headerInput = new ParcelFileDescriptor.AutoCloseInputStream(descriptor.dup());
          DownloadHeader
              header = new DownloadHeader(headerInput, headerBuffer, messageDigest);
          contentLength = header.offset;
          downloaded = header.totalLength;
          // A valid header with no ranges keeps the counts but leaves chunks null, so a single
          // chunk starts below.
          if (header.valid && !header.ranges.isEmpty()) {
            initChunks(header.ranges);
            valid = true;
          } else {
            valid = header.valid;
          }
        } catch (Throwable th) {
          valid = false;
        }
        IoUtils.closeQuietly(headerInput);
        if (!valid) {
          IoUtils.closeQuietly(descriptor);
          descriptor = null;
          // A reset is reported only when bytes had been counted.
          if (downloaded > 0) {
            callback.onDownloadReset();
          }
          file.delete();
          downloaded = 0;
          contentLength = -1;
        }
      }
      synchronized (this) {
        // One chunk from the resume position with no upper bound.
        if (chunks == null) {
          chunks = new DownloadTask2[1];
          createChunk(0, downloaded, Long.MAX_VALUE);
          startChunksFrom(0);
        }
        // If every chunk ended (for example, after cancel) before the start was released, it
        // finishes without touching the file.
        while (holdStart) {
          if (activeChunks == 0) {
            callback.onFinished(failure);
            return;
          }
          wait();
        }
      }
      if (descriptor == null) {
        openFile();
      }
      outputStream = new FileOutputStream(descriptor.getFileDescriptor());
      FileChannel fileChannel = outputStream.getChannel();
      long lastProgressMillis = SystemClock.uptimeMillis();
      boolean restart = false;
      boolean sync = false;
      long lastSync = lastProgressMillis;
      for (; ; ) {
        boolean complete = false;
        boolean finish;
        long nowTimeMillis;
        synchronized (this) {
          // The previous pass finished a sync, so chunk 0 may go on.
          if (sync) {
            syncPending = false;
            notifyAll();
          }
          // The previous pass recreated the file, so the paused chunk may go on.
          if (restart) {
            paused = false;
            notifyAll();
            restart = false;
          }
          sync = false;
          for (; ; ) {
            // A known length that was not reached records an incomplete failure. finishWith(null)
            // does no interrupt check.
            if (activeChunks == 0 || failure != null) {
              writeHeader(headerBuffer, messageDigest);
              if (this.contentLength >= 0) {
                complete = this.downloaded >= contentLength;
                if (!complete) {
                  finishWith(null, DownloadFailure.of(
                      DownloadError.UNHANDLED_ERROR, "incomplete"));
                }
              }
              nowTimeMillis = lastProgressMillis;
              sync = true;
              finish = true;
              break;
            }
            // Chunk 0 waits in paused: all counts restart from zero.
            restart = paused;
            if (restart) {
              if (downloaded > 0) {
                callback.onDownloadReset();
              }
              downloaded = 0;
              callback.onProgress(0);
              dirty = false;
              progressPending = false;
              nowTimeMillis = lastProgressMillis;
              finish = false;
              break;
            }
            // With nothing pending, waitTime stays 0 and wait(0) blocks until notified. Example:
            // last report at 1000 ms and now 1150 ms waits 50 ms more.
            if (!syncPending) {
              long waitTime = 0;
              if (progressPending || dirty) {
                nowTimeMillis = SystemClock.uptimeMillis();
                waitTime = WRITE_SYNC_DELAY_MS - (nowTimeMillis - lastProgressMillis);
                if (waitTime <= 0) {
                  // Every 10 s a header is written and synced; in between, only progress is
                  // reported.
                  long headerSync = HEADER_SYNC_DELAY_MS - (nowTimeMillis - lastSync);
                  if (headerSync <= 0) {
                    writeHeader(headerBuffer, messageDigest);
                    dirty = false;
                    sync = true;
                  } else if (progressPending) {
                    callback.onProgress(downloaded);
                  }
                  progressPending = false;
                  finish = false;
                  break;
                }
              }
              wait(waitTime);
              continue;
            }
            // Chunk 0 asked for a sync.
            writeHeader(headerBuffer, messageDigest);
            nowTimeMillis = lastProgressMillis;
            sync = true;
            finish = false;
            break;
          }
        }
        // The file is deleted and reopened empty, and no header is written in this pass.
        if (restart) {
          IoUtils.closeQuietly(outputStream);
          outputStream = null;
          IoUtils.closeQuietly(descriptor);
          descriptor = null;
          file.delete();
          openFile();
          outputStream = new FileOutputStream(descriptor.getFileDescriptor());
          fileChannel = outputStream.getChannel();
          lastProgressMillis = nowTimeMillis;
          continue;
        }
        if (sync) {
          if (!file.exists()) {
            throw new DownloadException(DownloadError.FILE_MISSING, null);
          }
          long syncStarted1 = SystemClock.uptimeMillis();
          // Flushes content without forcing file metadata.
          fileChannel.force(false);
          lastSync = SystemClock.uptimeMillis();
          syncTimeMillis += lastSync - syncStarted1;
          syncCount++;
          if (complete) {
            if (contentLength >= 0) {
              // Cuts off any header stored after the content.
              fileChannel.truncate(contentLength);
            }
            callback.onFinished((DownloadFailure) null);
            return;
          }
          // A header is stored only for split downloads, since a single chunk resumes from the
          // downloaded count alone.
          if (chunks.length > 1) {
            // store the header after the content, moved to the next block if it would cross one
            long headerOffset = contentLength;
            int headerSize = headerBuffer.limit();
            // Block size is the power of two above the header size: 104 bytes gives 128. Example:
            // offset 1000 would span 1000..1103 and cross 1024, so the header moves to 1024.
            int headerBlockSize = Integer.highestOneBit(headerBuffer.limit()) << 1;
            int mask = ~(headerBlockSize - 1);
            if ((((headerSize + headerOffset - 1) ^ headerOffset) & mask) != 0) {
              headerOffset = (headerOffset & mask) + headerBlockSize;
            }
            fileChannel.write(headerBuffer, headerOffset);
          }
          // On completion it has already returned above, so this reports the recorded failure.
          if (finish) {
            callback.onFinished(failure);
            return;
          }
        }
        lastProgressMillis = nowTimeMillis;
      }
    } catch (Throwable th) {
      interruptOthers(null);
      if (th instanceof DownloadException) {
        DownloadException e = (DownloadException) th;
        callback.onFinished(DownloadFailure.fromException(e));
      } else if (StringUtils.nullToEmpty(th.getMessage()).contains("ENOSPC")) {
        callback.onFinished(DownloadFailure.of(DownloadError.NOT_ENOUGH_SPACE,
                th.toString()));
      } else {
        callback.onFinished(DownloadFailure.of(DownloadError.UNHANDLED_ERROR,
                th.toString()));
      }
    } finally {
      IoUtils.closeQuietly(outputStream);
      IoUtils.closeQuietly(descriptor);
    }
  }

  /**
   * Only the first failure counts. It interrupts every chunk and wakes run and any waiting chunk.
   */
  public final synchronized void cancel() {
    if (failure == null) {
      failure = DownloadFailure.of(DownloadError.INTERRUPTED, null);
      interruptOthers(null);
      notifyAll();
    }
  }

  private boolean holdStart;

  /**
   * Returns false once a failure has been recorded, leaving the start held.
   */
  public final synchronized boolean releaseStart() {
    if (failure == null) {
      holdStart = false;
      notifyAll();
      return true;
    }
    return false;
  }

  public final synchronized boolean isSegmented() {
    return chunks != null && chunks.length > 1;
  }
}
