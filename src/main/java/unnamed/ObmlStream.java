/*
 * Exposes a native download range as a blocking InputStream. The native transfer is started, read
 * and stopped in runnables posted to the UI thread, while the reading thread waits on the stream's
 * monitor. read parks the caller's array in fields, and run fills it, records the count and wakes
 * the reader. handle, closed and error are shared between both sides under the same lock.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

class ObmlStream extends InputStream implements Runnable {
    long handle;
    boolean closed;
    String error;
    private byte[] buffer;
    private int offset;
    private int length;
    private boolean waiting;

    ObmlStream(final ObmlDownload download, final long from, final long to) {
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (ObmlStream.this) {
                    // If close runs before this runnable, the native transfer is never started.
                    if (!closed) {
                        String url = download.getCurrentUrl();
                        String directUrl = download.getUrl();
                        int networkSessionId = (download.useCache ? BrowserLayoutController.getSessionId() : 0);
                        handle = a(url, directUrl, from, to, networkSessionId);
                        // A zero handle marks a failed start; notifying wakes any waiting reader,
                        // which then throws the error.
                        if (handle == 0) {
                            error = "startDownload failed";
                            ObmlStream.this.notifyAll();
                        }
                    }
                }
            }
        });
    }

    // Native entry points; their names are bound by the native library.
    private static native int a(long handle, byte[] buffer, int offset, int length);

    final native long a(String currentUrl, String url, long from, long to, int networkSessionId);

    static native void b(long handle);

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            // With no handle, nothing native was started, so there is nothing to stop.
            if (handle != 0) {
                UiThreads.post(new Runnable() {
                    @Override
                    public final void run() {
                        ObmlStream.b(handle);
                    }
                });
            }
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int result = read(one, 0, 1);
        if (result > 0) {
            // Masks the byte to the 0..255 range InputStream requires; a result of 0 or less
            // becomes -1.
            return one[0] & 0xFF;
        } else {
            return -1;
        }
    }

    @Override
    public synchronized int read(byte[] bytes, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        // The caller's array is parked for run. A null buffer after waking means run filled it and
        // stored the count in length.
        buffer = bytes;
        offset = off;
        length = len;
        try {
            while (true) {
                if (error != null) {
                    throw new IOException(error);
                }

                // When waiting is set, read posts run itself. After a native read of 0 bytes it is
                // cleared, and read just waits until run is called again.
                if (waiting) {
                    UiThreads.post(this);
                }
                wait();
                if (buffer == null) {
                    return length;
                }
            }
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        } finally {
            // Clearing the buffer on every exit keeps a later run from writing into the caller's
            // array after read has returned.
            buffer = null;
        }
    }

    @Override
    public synchronized void run() {
        waiting = true;
        if (buffer != null) {
            int result = a(handle, buffer, offset, length);
            if (result == 0) {
                waiting = false;
            } else {
                // A result above the requested length encodes an HTTP status.
                if (result > length) {
                    // For example, with length 4096 a result of 4501 becomes "HTTP:404". The
                    // buffer stays set, so the woken read loops and throws.
                    error = "HTTP:" + (result - length - 1);
                } else {
                    buffer = null;
                    length = result;
                }
                notifyAll();
            }
        }
    }
}
