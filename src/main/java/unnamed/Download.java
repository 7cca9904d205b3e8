package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One file being downloaded: where it comes from, where it goes, how far it got and its state.
 * The download manager and its queue start, pause, stop and remove it; subclasses do the fetching
 * (OBML through the save-URL request, a web view download directly) and report back through
 * onStateChanged.
 */
public abstract class Download {
    private static int lastId;

    /** A number unique in this run, used by the lists to tell items apart. */
    public final int id = ++lastId;
    /** Whether a stopped download may go on from the bytes it already has. */
    public boolean resumable;
    /** The address the file is fetched from. */
    public String url;
    /** The file name asked for when the download was made. */
    public String fileName;
    /** Where the file goes. */
    public ResourceUri file;
    public String mimeType;
    public final EngineType engine;
    /** A caption of the download's content, given by the page that started it. */
    public String description;

    public String userAgent;
    public HttpMethod httpMethod = HttpMethod.GET;
    public String finalUrl;
    /** Validators from the server, sent back when the transfer goes on from a part of the file. */
    public String etag;
    public String lastModified;
    public boolean retryAllowed = true;
    public boolean allowInsecure;

    protected TaskState status = TaskState.PAUSED;
    protected DownloadFailure failure;
    public DownloadThread downloadThread;

    protected long totalBytes = -1L;
    protected long downloadedBytes;
    /** Seconds spent running, counted up to the last time it stopped running. */
    protected long elapsedSeconds;
    private long runningSince = -1L;
    /** When the download first ran (ms since the epoch), -1 while it never did. */
    private long firstRunTime = -1L;

    /** Kept in the saved list across restarts of the app. */
    public boolean persistent = true;
    /** Added to the download manager's list. */
    public boolean attached;
    public boolean removed;
    public boolean opened;
    public boolean wifiOnly;
    private boolean pausedByUser;
    private boolean pausedByNetwork;
    private boolean paused;
    public boolean connected;
    public boolean confirmed;
    public boolean started;
    public boolean cancelled;
    /** A cancelled transfer is started again once when it ends. */
    public boolean restartOnFinish;

    public final Date startDate = new Date();
    public final long startTime = System.currentTimeMillis();
    public long endTime;

    public int pauseCount;
    public int resumeCount;
    public int failCount;
    public int restartCount;
    public int attempts;

    public DownloadProgressObserver progressListener;
    /** What to do with the file once it is there, e.g. play it in the page that asked for it. */
    public DownloadAction action;
    /** Set once the file is complete; cleared when the download starts again. */
    public boolean finished;
    /** Whether the notification bar follows this download. */
    public boolean needsNotification = true;
    /** False for a file only fetched to be streamed by the player; it leaves the list when the player closes. */
    public boolean kept = true;
    /** Start playback once the file is ready. */
    public boolean autoStart;
    /** Set once the server has answered with the file's name, type and size. */
    public boolean infoReady;
    /** Runs once, when infoReady is set. */
    public Runnable onInfoReady;
    /** Runs whenever the download changes (rows that show it). */
    public final List<Runnable> observers = new CopyOnWriteArrayList<>();
    /** The row that shows this download rebinds through it when the download changes. */
    private Runnable itemListener;
    /** Audio playback of the file, while it plays. */
    public PlaybackCallback playback;
    /** The Content-Disposition header the server sent, if any. */
    public String contentDisposition;
    /** Downloads made together (e.g. the files of one page) share a group id. */
    public String groupId;
    /** Started by the user (not restored or made by the app), so it may open when done. */
    public boolean userInitiated;
    /** A media file that the player can open once it is complete. */
    public boolean isPlayable;
    /** Shown in the downloads list. */
    public boolean visible = true;
    /** Free bytes on the target's volume when the download started and when it failed, or -1. */
    public long freeSpaceAtStart = -1L;
    public long freeSpaceAtException = -1L;

    protected Download(boolean resumable, String url, String fileName, ResourceUri file, String mimeType, EngineType engine) {
        this.resumable = resumable;
        this.url = url;
        this.fileName = fileName;
        this.file = file;
        this.mimeType = mimeType;
        this.engine = engine;
    }

    /**
     * Restores the fields that toJson wrote.
     */
    protected Download(JSONObject json) throws JSONException {
        this.resumable = json.optBoolean("resumable", true);
        this.url = json.optString("url", null);
        this.fileName = json.optString("fileName", null);
        String location = json.optString("file", null);
        this.file = location == null ? null : ResourceUri.fromPathOrUri(location);
        this.mimeType = json.optString("mimeType", null);
        this.engine = EngineType.values()[json.optInt("engine", EngineType.OBML.ordinal())];
        this.totalBytes = json.optLong("totalBytes", -1L);
        this.downloadedBytes = json.optLong("downloadedBytes", 0L);
        this.elapsedSeconds = json.optLong("elapsedSeconds", 0L);
        this.wifiOnly = json.optBoolean("wifiOnly");
        this.failure = DownloadFailure.fromJson(json.optJSONObject("failure"));
    }

    protected JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("resumable", this.resumable);
        json.put("url", this.url);
        json.put("fileName", this.fileName);
        if (this.file != null) {
            json.put("file", this.file.getUri().toString());
        }
        json.put("mimeType", this.mimeType);
        json.put("engine", this.engine == null ? EngineType.OBML.ordinal() : this.engine.ordinal());
        json.put("totalBytes", this.totalBytes);
        json.put("downloadedBytes", this.downloadedBytes);
        json.put("elapsedSeconds", getActiveSeconds());
        json.put("wifiOnly", this.wifiOnly);
        if (this.failure != null) {
            json.put("failure", this.failure.toJson());
        }
        return json;
    }

    // ---- what the subclasses do ----

    /** Stops the running transfer, keeping what has been received. */
    protected abstract void onPause();

    /** Called when the download may run again. */
    protected abstract void onResume();

    /** The download is given up for good. */
    protected abstract void onCancel();

    /** The download and its file are removed. */
    protected abstract void onRemove();

    /** Starts (or goes on with) the transfer. */
    void startRequest() {
        onResume();
    }

    /** Starts the transfer anew after a failure. */
    protected void onRestart() {
        startRequest();
    }

    protected void onMoved(ResourceUri from, ResourceUri to) {
    }

    protected void onNetworkChanged(boolean connected) {
    }

    protected void onStatusChanged(int status) {
    }

    /**
     * Makes the object that answers the transfer's requests; downloads that fetch directly use
     * createDirectResponder.
     */
    protected DownloadTask2 createResponder(DownloadSource source, DownloadThread thread) {
        return createDirectResponder(source, thread, getUrl());
    }

    public static DownloadTask2 createDirectResponder(DownloadSource source, DownloadThread thread, String url) {
        return new HttpDownloadTask(source, thread, url);
    }

    /** One part of the transfer, fetched by its own thread. */
    final DownloadTask2 newChunk(DownloadSource source, DownloadThread thread) {
        return createResponder(source, thread);
    }

    /** Adds the subclass's own headers and body to a request. */
    protected void writeRequest(HttpConnection connection, URL url, boolean redirected) throws IOException {
    }

    /**
     * Runs the callback once the download knows where to fetch from; false when that will never
     * happen.
     */
    public boolean addCallback(Runnable callback) {
        return false;
    }

    public List<String> getHeaderNames() {
        return Collections.emptyList();
    }

    public List<String> getHeaderValues(String name) {
        return Collections.emptyList();
    }

    public final DownloadAction getAction() {
        return this.action;
    }

    public String getMethod() {
        return "direct";
    }

    public boolean hasTriedOtherMode() {
        return false;
    }

    public String getObspId() {
        return null;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDisplayUrl() {
        return getUrl();
    }

    public String getReferrer() {
        return null;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final String getLastModified() {
        return this.lastModified;
    }

    /** The type the page said the file has, before the server answered. */
    public final String getExpectedType() {
        return this.mimeType;
    }

    /** The type the server sent, without its parameters. */
    public final void setContentType(String contentType) {
        int semicolon = contentType.indexOf(';');
        String type = (semicolon < 0 ? contentType : contentType.substring(0, semicolon)).trim();
        if (!TextUtils.isEmpty(type)) {
            this.mimeType = type;
        }
    }

    /** A file name the server suggested; empty names are ignored. */
    public final void setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
    }

    public String getRequestMethod() {
        return this.httpMethod.name();
    }

    // ---- state ----

    public final TaskState getState() {
        return this.status;
    }

    public final DownloadFailure getFailure() {
        return this.failure;
    }

    public final DownloadError getError() {
        return this.failure == null ? null : this.failure.failureCause;
    }

    public final DownloadThread getDownloadThread() {
        return this.downloadThread;
    }

    public final void setState(TaskState state, DownloadError error, String message) {
        onStateChanged(state, DownloadFailure.of(error, message), null);
    }

    protected final void onStateChanged(TaskState state, DownloadError error, String message) {
        setState(state, error, message);
    }

    public final void setState(TaskState state, DownloadFailure failure, DownloadThread thread) {
        onStateChanged(state, failure, thread);
    }

    /**
     * Every change of state lands here. Time running is counted while IN_PROGRESS; leaving
     * IN_PROGRESS posts a DownloadFinishedEvent, any change of state a BasicDownloadTask (the
     * "status changed" event) and a pause a DownloadEvent2.
     */
    protected void onStateChanged(TaskState state, DownloadFailure failure, DownloadThread thread) {
        TaskState old = this.status;
        this.status = state;
        this.finished = state == TaskState.COMPLETED;
        this.failure = failure;
        if (thread != null) {
            this.downloadThread = thread;
        }
        if (state == TaskState.IN_PROGRESS) {
            if (this.runningSince < 0) {
                this.runningSince = SystemClock.elapsedRealtime();
            }
            if (this.firstRunTime < 0) {
                this.firstRunTime = System.currentTimeMillis();
            }
        } else if (this.runningSince >= 0) {
            this.elapsedSeconds += (SystemClock.elapsedRealtime() - this.runningSince) / 1000L;
            this.runningSince = -1L;
        }
        if (state == TaskState.FAILED && old != TaskState.FAILED) {
            this.failCount++;
        }
        if (state == TaskState.COMPLETED || state == TaskState.FAILED) {
            this.endTime = System.currentTimeMillis();
        }
        if (old != state) {
            for (Runnable observer : this.observers) {
                observer.run();
            }
        }
        if (old != state && this.attached) {
            EventBus.post(new BasicDownloadTask(this));
            if (state == TaskState.PAUSED) {
                EventBus.post(new DownloadEvent2(this));
            }
            if (old == TaskState.IN_PROGRESS) {
                EventBus.post(new DownloadFinishedEvent(this, state, this.pausedByUser, System.currentTimeMillis()));
            }
        }
    }

    public final boolean isCompleted() {
        return this.status == TaskState.COMPLETED;
    }

    public final boolean isFailed() {
        return this.status == TaskState.FAILED;
    }

    public final boolean isInProgress() {
        return this.status == TaskState.IN_PROGRESS;
    }

    /** Paused or failed with an error worth another try, and not given up by the user. */
    public final boolean isResumable() {
        if (this.removed || this.pausedByUser) {
            return false;
        }
        if (this.status == TaskState.PAUSED) {
            return true;
        }
        return this.status == TaskState.FAILED && this.failure != null && this.failure.failureCause.restartable && this.retryAllowed;
    }

    /** Running, or waiting to run. */
    public final boolean isRunnable() {
        return this.status == TaskState.IN_PROGRESS || (this.status == TaskState.PAUSED && !this.pausedByUser && !this.pausedByNetwork);
    }

    /** Not yet done with: running or stopped part-way, and still in the list. */
    public final boolean isActive() {
        return !this.removed && (this.status == TaskState.IN_PROGRESS || this.status == TaskState.PAUSED);
    }

    public final boolean isPaused() {
        return this.status == TaskState.PAUSED;
    }

    public final boolean isPausedByUser() {
        return this.pausedByUser;
    }

    public final void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
    }

    public final boolean isPausedByNetwork() {
        return this.pausedByNetwork;
    }

    public final boolean isRemoved() {
        return this.removed;
    }

    public final boolean isPendingStorage() {
        return this.status == TaskState.PAUSED && !this.pausedByUser && this.file != null && !this.file.isAccessible();
    }

    /** A download that must not be moved back to waiting once it runs. */
    public final boolean keepsRunning() {
        return !this.resumable;
    }

    /** Wi-Fi-only downloads look at the network before they start. */
    public final boolean needsNetworkCheck() {
        return this.wifiOnly;
    }

    public final boolean hasFile() {
        return this.file != null;
    }

    // ---- control, from the manager, the queue and the user ----

    /**
     * Runs the download. A resume after a pause counts as one.
     */
    public final void start(boolean resume) {
        if (this.removed) {
            return;
        }
        if (resume || this.status == TaskState.PAUSED && this.downloadedBytes > 0) {
            this.resumeCount++;
        }
        this.attempts++;
        this.pausedByUser = false;
        this.pausedByNetwork = false;
        this.paused = false;
        startRequest();
    }

    /** The queue makes the download wait; byUser marks a pause that the user asked for. */
    public final void pause(boolean byUser) {
        if (byUser) {
            this.pausedByUser = true;
        }
        this.paused = true;
        if (this.status == TaskState.IN_PROGRESS) {
            this.pauseCount++;
            onPause();
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** The network went away or is not allowed: stop and wait for it. */
    public final void pauseByNetwork() {
        this.pausedByNetwork = true;
        if (this.status == TaskState.IN_PROGRESS) {
            onPause();
        }
        onNetworkChanged(false);
    }

    public final void stop() {
        stop(false);
    }

    /** Stops the transfer; the download stays where it is. */
    public final void stop(boolean byQueue) {
        if (this.status == TaskState.IN_PROGRESS) {
            onPause();
        }
    }

    /** Moved back to waiting by the queue. */
    public final void requeue() {
        if (this.status == TaskState.IN_PROGRESS) {
            onPause();
        }
    }

    public final void cancel() {
        this.cancelled = true;
        onCancel();
    }

    /** Added to the download manager's list; first is true for a new download. */
    public final void attach(boolean first) {
        this.attached = true;
        onAttach(first);
    }

    protected void onAttach(boolean first) {
    }

    /**
     * Tells the followers of the download that something changed; DownloadChangeMode.first says its size on disk
     * changed, DownloadChangeMode.second that what it shows changed.
     */
    /** Posts an event about this download, such as its removal, to the app's event bus. */
    public final void dispatchEvent(DownloadEvent event) {
        EventBus.post(event);
    }

    public final void notifyChanged(int mode) {
        if (this.attached) {
            EventBus.post(new DownloadChangedEvent(this, mode));
        }
        for (Runnable observer : this.observers) {
            observer.run();
        }
        if (this.itemListener != null) {
            this.itemListener.run();
        }
    }

    /** Replaces the listener of the row that shows this download. */
    public final void setItemListener(Runnable listener) {
        this.itemListener = listener;
    }

    public final void remove() {
        this.removed = true;
        onRemove();
    }

    /** Clears what only lasts while the app runs; a restored download starts from here. */
    public final void resetRuntime() {
        this.pausedByNetwork = false;
        this.paused = false;
        this.runningSince = -1L;
    }

    /** Forgets the bytes fetched so far (the file was just created anew). */
    public final void resetProgress() {
        this.downloadedBytes = 0L;
        this.finished = false;
    }

    /** Makes a removed download new again so it can be fetched from the start. */
    public final void resetForRestart() {
        this.removed = false;
        this.opened = false;
        this.downloadedBytes = 0L;
        this.failure = null;
        this.pausedByUser = false;
        this.pausedByNetwork = false;
        this.restartCount++;
        this.status = TaskState.PAUSED;
        this.finished = false;
    }

    public final void enableWifiOnly() {
        this.wifiOnly = true;
    }

    public final void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public final void setFile(ResourceUri file) {
        ResourceUri old = this.file;
        this.file = file;
        if (old != null && file != null && !old.equals(file)) {
            onMoved(old, file);
        }
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final void clearError() {
        this.failure = null;
    }

    // ---- progress ----

    public final void onBytesReceived(long bytes) {
        this.downloadedBytes = bytes;
        if (this.progressListener != null) {
            this.progressListener.onProgress(this.totalBytes, bytes, this.status != TaskState.IN_PROGRESS);
        }
        notifyChanged(DownloadChangeMode.second);
    }

    public final long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public final long getReceivedBytes() {
        return this.downloadedBytes;
    }

    /** The full size, or -1 while it is not known. */
    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final long getTotalSize() {
        return this.totalBytes;
    }

    public final long getSize() {
        return this.totalBytes;
    }

    public final boolean isSizeKnown() {
        return this.totalBytes > 0;
    }

    public final boolean hasKnownSize() {
        return isSizeKnown();
    }

    public final long getRemainingBytes() {
        return isSizeKnown() ? Math.max(0L, this.totalBytes - this.downloadedBytes) : -1L;
    }

    /** Progress from 0 to 1, or 0 while the size is not known. */
    public final float getProgress() {
        if (!isSizeKnown()) {
            return 0f;
        }
        return Math.min(1f, (float) this.downloadedBytes / (float) this.totalBytes);
    }

    public final boolean hasProgress() {
        return this.downloadedBytes > 0;
    }

    public final long getActiveSeconds() {
        long seconds = this.elapsedSeconds;
        if (this.runningSince >= 0) {
            seconds += (SystemClock.elapsedRealtime() - this.runningSince) / 1000L;
        }
        return seconds;
    }

    public long getBytesPerSecond() {
        return this.downloadedBytes / Math.max(getActiveSeconds(), 1L);
    }

    public final long getStartTime() {
        return this.startTime;
    }

    // ---- the file ----

    public final String getFileName() {
        if (this.file != null) {
            String name = this.file.getName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return this.fileName;
    }

    public String getDisplayName() {
        return getFileName();
    }

    public String getMimeType() {
        if (!TextUtils.isEmpty(this.mimeType)) {
            return this.mimeType;
        }
        String name = getFileName();
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
                if (type != null) {
                    return type;
                }
            }
        }
        return "application/octet-stream";
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * The kind of file, from its MIME type, or from its extension where the type says little.
     */
    public final MediaCategory getCategory() {
        String type = getMimeType().toLowerCase();
        String name = getFileName() == null ? "" : getFileName().toLowerCase();
        if (type.equals("audio/x-mpegurl") || type.equals("audio/mpegurl") || name.endsWith(".m3u") || name.endsWith(".pls")) {
            return MediaCategory.AUDIO_PLAYLIST;
        }
        if (type.equals("application/vnd.apple.mpegurl") || type.equals("application/x-mpegurl") || name.endsWith(".m3u8")) {
            return MediaCategory.VIDEO_STREAM;
        }
        if (type.startsWith("audio/")) {
            return MediaCategory.AUDIO;
        }
        if (type.startsWith("video/")) {
            return MediaCategory.VIDEO;
        }
        if (type.startsWith("image/")) {
            return MediaCategory.IMAGE;
        }
        if (type.startsWith("text/")) {
            return MediaCategory.TEXT;
        }
        if (type.equals("application/pdf") || name.endsWith(".pdf")) {
            return MediaCategory.PDF;
        }
        if (type.equals("application/vnd.android.package-archive") || name.endsWith(".apk")) {
            return MediaCategory.APP;
        }
        if (type.equals("application/zip") || type.equals("application/x-gzip") || type.equals("application/x-tar")
                || type.equals("application/x-rar-compressed") || type.equals("application/x-7z-compressed")
                || name.endsWith(".zip") || name.endsWith(".tgz") || name.endsWith(".tar.gz") || name.endsWith(".rar") || name.endsWith(".7z")) {
            return MediaCategory.ARCHIVE;
        }
        return MediaCategory.NONE;
    }

    public final MediaCategory getMediaCategory() {
        return getCategory();
    }

    // ---- the names that the lists, the sheets and the player read ----

    public final TaskState getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return getDisplayName();
    }

    public final String getName() {
        return getDisplayName();
    }

    public final MediaCategory getMediaType() {
        return getCategory();
    }

    /** When the download finished, or when it was made while it has not. */
    public final long getTimestamp() {
        return this.endTime > 0 ? this.endTime : this.startTime;
    }

    public final long getFinishTime() {
        return this.endTime;
    }

    // ---- what the usage report reads of a download ----

    /** From when the download was made until it finished, or until now while it has not. */
    public final long getDuration() {
        return (this.endTime > 0 ? this.endTime : System.currentTimeMillis()) - this.startTime;
    }

    /** How long it waited before it first ran, -1 while it never ran. */
    public final long getWaitTime() {
        return this.firstRunTime < 0 ? -1L : this.firstRunTime - this.startTime;
    }

    /** The runs after the first. */
    public final int getRetryCount() {
        return Math.max(this.attempts - 1, 0);
    }

    /** Seconds it ran without receiving a byte: all its running time while nothing arrived. */
    public final int getStallTime() {
        return hasProgress() ? 0 : (int) getActiveSeconds();
    }

    /** The server named the file in a Content-Disposition header. */
    public final boolean hasMimeFileName() {
        return this.contentDisposition != null;
    }

    /** The file name of the Content-Disposition header, "" when it names none. */
    public final String getMimeFileName() {
        if (this.contentDisposition == null) {
            return "";
        }
        int at = this.contentDisposition.toLowerCase(Locale.US).indexOf("filename=");
        if (at < 0) {
            return "";
        }
        String name = this.contentDisposition.substring(at + "filename=".length()).trim();
        int end = name.indexOf(';');
        if (end >= 0) {
            name = name.substring(0, end).trim();
        }
        if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name;
    }

    /** How it is fetched: "OBSP" (the OBML save service), "Webview", or "direct (with headers)". */
    public final String getSource() {
        if (this.engine == EngineType.OBML) {
            return "OBSP";
        }
        if (this.engine == EngineType.Webview) {
            return "Webview";
        }
        return "direct (with headers)";
    }

    /** The page's headers that the file is requested with, one "name: value" a line. */
    public final String getHeaders() {
        StringBuilder builder = new StringBuilder();
        for (String name : getHeaderNames()) {
            for (String value : getHeaderValues(name)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(name).append(": ").append(value);
            }
        }
        return builder.toString();
    }

    /** OBML downloads go through the compression proxy. */
    public final boolean wasProxied() {
        return this.engine == EngineType.OBML;
    }

    /** The file came from another URL than the one asked for. */
    public final boolean hasRedirect() {
        return this.finalUrl != null && !this.finalUrl.equals(this.url);
    }

    /** 1 for a download that the user started, 0 for the others. */
    public final int getPriority() {
        return this.userInitiated ? 1 : 0;
    }

    public final boolean hasTotalSize() {
        return isSizeKnown();
    }

    /** The file is complete and can be read. */
    public final boolean isReady() {
        return isCompleted() && this.file != null && this.file.exists();
    }

    public final boolean isSuccessful() {
        return isCompleted();
    }

    /** Stopped, but not by the user: waiting for its turn in the queue or for Wi-Fi. */
    public final boolean isPending() {
        return this.status == TaskState.PAUSED && !this.pausedByUser && !this.removed;
    }

    /** A download that the user may delete to make room: finished and its file still there. */
    public final boolean isDeletable() {
        return isCompleted() && this.file != null && this.file.exists();
    }

    public final void resetError() {
        clearError();
    }

    /** The user lets a download that failed for its security go on regardless. */
    public final void unblock() {
        this.allowInsecure = true;
        clearError();
    }

    public final void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public final String getSourceUrl() {
        return getUrl();
    }

    public final String getFallbackUrl() {
        return this.finalUrl;
    }

    public final String getReferer() {
        return getReferrer();
    }

    /** Runs the callback once the download knows where to fetch from (see addCallback). */
    public final boolean enqueue(Runnable callback) {
        return addCallback(callback);
    }

    /** Marks that the server's answer arrived and runs what waited for it. */
    public final void setInfoReady() {
        this.infoReady = true;
        Runnable callback = this.onInfoReady;
        this.onInfoReady = null;
        if (callback != null) {
            callback.run();
        }
    }

    // ---- audio playback of the file ----

    public final boolean hasPlayback() {
        return this.playback != null && this.playback.controller != null;
    }

    public final boolean isPlaybackAttached() {
        return this.playback != null;
    }

    public final boolean isPlaybackActive() {
        return this.playback != null;
    }

    /** Starts following the playback of this file; the row's listener gets its events. */
    public final void setPlaybackListener(PlaybackController listener) {
        this.playback = new PlaybackCallback(listener, new Runnable() {
            @Override
            public void run() {
                Download.this.playback = null;
                notifyChanged(DownloadChangeMode.second);
            }
        });
    }

    /** Hands the running playback to another row's listener, or to none. */
    public final void setPlaybackController(PlaybackController listener) {
        if (this.playback == null) {
            return;
        }
        this.playback.owner = listener;
        if (listener != null && this.playback.controller != null) {
            listener.controller = this.playback.controller;
            listener.onControllerSet();
        }
    }

    // ---- more of the names that callers read ----

    /** The address the bytes finally come from (after redirects or the save URL), else the URL. */
    public String getDownloadUrl() {
        return this.finalUrl != null ? this.finalUrl : getUrl();
    }

    public final String getContentDisposition() {
        return this.contentDisposition;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getFailureMessage() {
        return this.failure == null ? null : this.failure.failureMessage;
    }

    /** Stopped by the app or the network part-way, as opposed to failed or paused by the user. */
    public final boolean isInterrupted() {
        return this.status == TaskState.PAUSED && !this.pausedByUser && this.downloadedBytes > 0;
    }

    public final void setKept(boolean kept) {
        this.kept = kept;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        notifyChanged(DownloadChangeMode.second);
    }

    /** Waits for Wi-Fi before it runs. */
    public final void setWaitForWifi() {
        setWifiOnly(true);
    }

    public final void start() {
        start(false);
    }

    /**
     * Puts the headers the file is requested with: the page's own headers, the user agent and the
     * referrer. Names are lower case; the first value of a header wins.
     */
    public final void addHeaders(Map<String, String> headers) {
        for (String name : getHeaderNames()) {
            List<String> values = getHeaderValues(name);
            String key = name.toLowerCase();
            if (!values.isEmpty() && !headers.containsKey(key)) {
                headers.put(key, values.get(0));
            }
        }
        if (!TextUtils.isEmpty(getUserAgent()) && !headers.containsKey("user-agent")) {
            headers.put("user-agent", getUserAgent());
        }
        if (!TextUtils.isEmpty(getReferrer()) && !headers.containsKey("referer")) {
            headers.put("referer", getReferrer());
        }
    }
}
