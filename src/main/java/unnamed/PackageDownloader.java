/*
 * Downloads a package file to disk, resuming a partial file with an HTTP Range request when saved
 * state says the same URL and version was left unfinished. download loads that state from
 * preferences, skips the work when a finished download of this URL and version is recorded, has
 * requestDownload open and check the connection, checks free space, then streams the body through
 * copyStream and marks the state finished. The lock guards the connection field and the cancelled
 * flag. requestDownload returns DownloadOutcome codes while download and copyStream return
 * DownloadStatus codes, and failures reach the listener where they happen.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class PackageDownloader {
    private HttpConnection connection;
    private boolean cancelled;
    private final Object lock = new Object();
    /**
     * Cached copy of the persisted state; loadState reads preferences only while this is null, and
     * saveState replaces it.
     */
    private DownloadState state;

    PackageDownloader(SharedPreferences prefs, String url, long version, File file,
     DownloadListener2 listener) {
        this.prefs = prefs;
        this.url = url;
        this.version = version;
        this.file = file;
        this.listener = listener;
    }

    private boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /**
     * Opens the HTTPS connection and checks the reply, returning a DownloadOutcome code; with
     * useRange it asks only for the bytes past the current file length. Each failure path reports
     * to the listener and disconnects before returning, so download never gets an exception from
     * here, and on success the connection stays open for download to read.
     */
    private int requestDownload(boolean useRange) {
        int statusCode = 0;
        // Offset to resume from, 0 for a fresh request; it is also the start offset given to the
        // listener.
        long fileSize = useRange ? file.length() : 0;
        try {
            synchronized (lock) {
                // Assigned under the lock so disconnect sees the newly opened connection.
                connection = HttpConnection.open(new URL(url));
            }
            // NotHttpsException is an IOException, so this lands in the IOException handler and
            // returns ERROR.
            if (!(connection.connection instanceof HttpsURLConnection))
                throw new NotHttpsException();
            connection.setFollowRedirects(true);
            connection.setReadTimeout(DownloadRequest.TIMEOUT_MS);
            connection.disableUserInteraction();
            connection.disableCache();
            if (useRange) {
                // E.g. a 1500-byte partial file sends "bytes=1500-", asking for everything from
                // byte 1500 on.
                connection.setRequestProperty("Range", "bytes=" + fileSize + "-");
            }
            // A resumed request must get 206 Partial Content, a fresh one 200.
            int expected = useRange ? 206 : 200;
            statusCode = connection.getResponseCode3();

            // a range was requested but the whole file came back
            if (useRange && statusCode == 200) {
                if (listener != null)
                    listener.onError(statusCode, null, fileSize, 0);
                disconnect();
                // RESUME_REFUSED lets download ask its caller to start over instead of appending a
                // whole body to the partial file.
                return DownloadOutcome.RESUME_REFUSED;
            }
            if (statusCode != expected) {
                if (listener != null)
                    listener.onError(statusCode, null, fileSize, 0);
                disconnect();
                return DownloadOutcome.ERROR;
            }
            if (useRange) {
                // The returned range must start exactly at the file length, or appended bytes
                // would sit at the wrong place; e.g. "bytes 1500-2999/3000" gives start 1500,
                // which matches a 1500-byte file.
                String header = connection.getHeaderField("Content-Range");

                boolean validRange = false;
                if (header != null) {
                    String trimmed = header.trim();
                    if (trimmed.toLowerCase().startsWith("bytes")) {
                        // Dropping the five letters of "bytes" leaves e.g. "1500-2999/3000".
                        trimmed = trimmed.substring(5).trim();

                        int idx = trimmed.indexOf('-');
                        if (idx != -1) {
                            // A non-numeric start throws NumberFormatException, which the
                            // Throwable handler turns into ERROR.
                            int start = Integer.valueOf(trimmed.substring(0, idx)).intValue();
                            if (start == fileSize)
                                validRange = true;
                        }
                    }
                }
                if (!validRange) {
                    if (listener != null)
                        listener.onError(statusCode, null, fileSize, 0);
                    disconnect();
                    return DownloadOutcome.ERROR;
                }
            }
            return useRange ? DownloadOutcome.RESUMED : DownloadOutcome.FRESH;
        } catch (IOException exception) {
            if (listener != null)
                listener.onError(statusCode, exception, fileSize, 0);
            disconnect();
            return DownloadOutcome.ERROR;
        } catch (Throwable throwable) {
            if (listener != null)
                listener.onError(statusCode, null, fileSize, 0);
            disconnect();
            return DownloadOutcome.ERROR;
        }
    }

    /**
     * Writes the body to the file, appending when resuming, and returns a DownloadStatus code;
     * resumeOffset is only passed on to the listener. The cancelled flag is checked after each
     * read and before that chunk is written, so a cancel stops within one 64 KiB chunk and leaves
     * the partial file on disk. An IOException is reported with the bytes written so far and then
     * rethrown.
     */
    private int copyStream(InputStream input, boolean resuming, long resumeOffset)
        throws IOException {
        // Counts only this attempt's bytes; e.g. resuming at 1500 and copying 1500 more gives
        // onFinished(206, 1500, 1500).
        long offset = 0;
        OutputStream output = null;
        try {
            boolean append = resuming;
            
            output = new FileOutputStream(file, append);
            byte[] buffer = new byte[64 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                if (isCancelled())
                    return DownloadStatus.CANCELLED;
                offset += count;
                output.write(buffer, 0, count);
            }
            if (listener != null)
                listener.onFinished(resuming ? 206 : 200, resumeOffset, offset);
            return DownloadStatus.SUCCESS;
        } catch (IOException exception) {
            if (listener != null)
                listener.onError(0, exception, resumeOffset, offset);
            throw exception;
        } finally {
             IoUtils.closeQuietly(output);
             IoUtils.closeQuietly((Closeable) input);
        }
    }

    /**
     * Records in memory and in preferences whether a download of this url and version is under
     * way, with the current time as the last attempt; apply writes the preferences asynchronously.
     */
    private void saveState(boolean ongoing, String url, long version) {
        long time = System.currentTimeMillis();
        state = new DownloadState(ongoing, url, version, time);
        prefs.edit().putBoolean("pkg.ongoing", state.ongoing).putString("pkg.url", state.url)
        .putLong("pkg.version", state.version).putLong("pkg.last_attempt", state.lastAttempt).apply();
    }

    /**
     * True only when the saved state names this downloader's URL and version; a state with no URL
     * never matches, so empty preferences lead to a fresh download.
     */
    private boolean matchesState(DownloadState stateToMatch) {
        return stateToMatch.url != null
        && TextUtils.equals(stateToMatch.url, url)
        && stateToMatch.version == version;
    }

    /**
     * Does nothing while no connection has been opened. The field is not cleared, so a failed
     * request is disconnected once in requestDownload and again from download's finally block.
     */
    private void disconnect() {
        synchronized (lock) {
            if (connection != null) {
                connection.disconnect3();
            }
        }
    }

    /**
     * Defaults give ongoing false and a null URL, which matchesState never accepts.
     */
    private DownloadState loadState() {
        if (state == null) {
            boolean ongoing = prefs.getBoolean("pkg.ongoing", false);
            String url = prefs.getString("pkg.url", null);
            long version = prefs.getLong("pkg.version", 0);
            long lastAttempt = prefs.getLong("pkg.last_attempt", 0);
            state = new DownloadState(ongoing, url, version, lastAttempt);
        }
        return state;
    }

    /**
     * Runs one download attempt and returns a DownloadStatus code, covering early success, resume
     * refused, failure, lack of space, cancellation and a finished copy.
     */
    public final int download() {
        try {
            DownloadState oldState;
            long bytesDownloaded;
            DownloadState state;
            oldState = loadState();
            // Saved state records a completed download of this URL and version, so nothing is
            // fetched.
            if (!oldState.ongoing && matchesState(oldState))
                return DownloadStatus.SUCCESS;

            boolean useRange;
            int requestOutcome;
            // File.length gives 0 for a missing file, which rules out resuming below.
            bytesDownloaded = file.length();
            // Returns the same cached object as oldState.
            state = loadState();

            useRange = false;
            // Resume only an unfinished download of this same URL and version that left bytes on
            // disk.
            if (state.ongoing && matchesState(state) && bytesDownloaded > 0) {
                useRange = true;
            }
            requestOutcome = requestDownload(useRange);
            if (requestOutcome == DownloadOutcome.RESUME_REFUSED)
                return DownloadStatus.RETRY_FRESH;
            if (requestOutcome == DownloadOutcome.ERROR)
                return DownloadStatus.FAILED;
            
            // A successful request with useRange can only give RESUMED and one without can only
            // give FRESH, so this ends up equal to useRange.
            boolean actuallyResuming = false;
            if (!useRange || requestOutcome == DownloadOutcome.RESUMED)
                actuallyResuming = useRange;
            
            HttpConnection conn;
            synchronized (lock) {
                conn = connection;
                if (conn == null)
                    return DownloadStatus.FAILED;
            }
            
            // Without a resume, any old file is removed before writing starts.
            if (!actuallyResuming && file.exists()) {
                file.delete();
            }
            // Marked ongoing before any byte is written, so an interrupted copy leaves state from
            // which the next call resumes.
            saveState(true, url, version);
            long contentLength = conn.getContentLength();
            // When the length is not positive, the free-space check is skipped.
            if (contentLength > 0) {
                StatFs statFs = new StatFs(file.getParent());
                long freeBytes = StorageStats.freeBytesExcluding(statFs, 4L);
                if (freeBytes < contentLength) {
                    // The saved state stays marked ongoing at this point.
                    return DownloadStatus.NO_SPACE;
                }
            }
            if (isCancelled())
                return DownloadStatus.CANCELLED;
            InputStream input = conn.getInputStream();
            int copyResult = copyStream(input, actuallyResuming, bytesDownloaded);
            // Only a complete copy clears the ongoing mark; a cancelled copy keeps it, so the
            // partial file can be resumed.
            if (copyResult == DownloadStatus.SUCCESS) {
                saveState(false, url, version);
            }
            return copyResult;
        } catch (Exception e) {
            return DownloadStatus.CANCELLED;
        } finally {
            // Runs on every return path, including the early ones.
            disconnect();
        }
    }

    private final String url;
    private final long version;
    private final File file;
    private final DownloadListener2 listener;
    private final SharedPreferences prefs;
}
