/*
 * Runs an OBML-engine download in two phases. While no save URL is known, startRequest sends a
 * request for the page URL through RequestScheduler with an ObmlRequestCallback. Once
 * finishRequest has the save URL, it starts a DownloadThread whose responder fetches either over
 * OBSP or directly, with the stored headers and body. The flags bits decide OBSP use, retrying and
 * fallback, and ObmlDownloadCallbacks walks through those choices when a transfer fails. State and
 * network changes schedule a debounced save of all persistent OBML downloads to a JSON file, which
 * restoreDownloads reads back, falling back to a legacy binary import.
 */
package unnamed;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObmlDownload extends Download {
    /**
     * Clears loadScheduled before writing, so a change made during or after this save schedules
     * another one.
     */
    private static Runnable saveTask = new Runnable() {

        @Override
        public final void run() {
            UiThreads.init();
            loadScheduled = false;
            ObmlDownload.saveDownloads();
        }
    };
    /**
     * True while a save is posted. Calls to scheduleSave in the following 300 ms then do nothing,
     * so a burst of changes is written once.
     */
    static boolean loadScheduled;
    private final String url;
    /**
     * Passed with the URL to RequestScheduler when the save URL is requested.
     */
    private int origin;
    private boolean triedOtherMode;
    /**
     * When true, save-URL requests carry the BrowserLayoutController session id instead of 0.
     */
    public boolean useCache;

    String saveUrl;
    String directUrl;
    boolean useObsp;
    /**
     * Bit 1 asks for OBSP, bit 2 forbids the one retry, and bit 4 lets OBSP stay on; see
     * updateFlags.
     */
    int flags;
    /**
     * Flat name/value pairs: each even index holds a header name and the following odd index holds
     * its value.
     */
    String[] headers;
    /**
     * The request body, sent with the first, unredirected request only.
     */
    byte[] payload;
    String obspId;

    /**
     * The save-URL request in flight, or null; startRequest, addCallback and onPause test and
     * reset it.
     */
    RequestHandle saveRequest;
    /**
     * When true, the next startRequest asks for the save URL again even though one is known.
     */
    boolean saveChecked;
    boolean hasCheckedSaveUrl;
    /**
     * The transfer failure kept while the save URL is checked again; failWithSaveError reports it.
     */
    DownloadFailure saveError;

    /**
     * Actions waiting on the save-URL request, run by runPendingCallbacks.
     */
    final List<Runnable> pendingCallbacks = new ArrayList();

    /**
     * What the last save-URL answer said about the file (ObmlRequestCallback compares and sets
     * them); updateFlags hands them on to the download's own type, size and method.
     */
    String contentType;
    /**
     * A value of -1 means unknown, and updateFlags then leaves totalBytes as it is.
     */
    long contentLength = -1L;
    HttpMethod method;

    public ObmlDownload(ResourceUri saveUri, String mimeType, String url, String directUrl, String filename, long fileSize, int flags, int mode, String[] headers, byte[] payload, boolean useCache, String obspId) {
        // Starts paused, with no bytes downloaded and origin 0.
        this(saveUri, mimeType, url, directUrl, filename, 0L, fileSize, flags, 0, mode, headers, payload, useCache, obspId, TaskState.PAUSED);
    }

    public ObmlDownload(ResourceUri saveUri, String mimeType, String url, String directUrl, String filename, long fileSize, int origin, String[] headers, boolean useCache) {
        // Starts paused, with flags and method ordinal 0 and no body.
        this(saveUri, mimeType, url, directUrl, filename, 0L, fileSize, 0, origin, 0, headers, null, useCache, null, TaskState.PAUSED);
    }

    private ObmlDownload(ResourceUri saveUri, String mimeType, String url, String directUrl, String filename, long downloadedBytes, long totalBytes, int obmlFlags, int origin, int mode, String[] headers, byte[] payload, boolean useCache, String obspId, TaskState statusCode) {
        super(true, directUrl, filename, saveUri, mimeType, EngineType.OBML);
        this.userAgent = UserAgentProvider.getUserAgent();
        this.url = url;
        this.directUrl = this.url;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.flags = obmlFlags;
        this.origin = origin;
        this.useCache = useCache;
        // mode is the ordinal of the HTTP method.
        this.httpMethod = HttpMethod.fromOrdinal(mode);
        this.headers = headers;
        this.payload = payload;
        this.obspId = obspId;
        updateFlags();
        // Calls the base method rather than the override, so building a download does not schedule
        // a save.
        super.onStateChanged(statusCode, (DownloadFailure) null, null);
    }

    private ObmlDownload(JSONObject obj) throws JSONException {
        super(obj);
        this.userAgent = UserAgentProvider.getUserAgent();
        // The base constructor read "url" into its own url field; it is moved to this url before
        // saveUrl is read from its own key.
        this.url = super.url;
        this.saveUrl = obj.optString("saveUrl", null);
        // Without a directUrl key, the save URL is used.
        this.directUrl = obj.optString("directUrl", this.saveUrl);
        this.useObsp = obj.optBoolean("obsp");
        // A missing flags key gives 5 (bits 1 and 4) for OBSP downloads and 0 otherwise.
        this.flags = obj.optInt("flags", this.useObsp ? 5 : 0);
        this.triedOtherMode = obj.optBoolean("hasTriedOtherMode");
        this.origin = obj.optInt("origin");
        JSONArray arr = obj.optJSONArray("headers");
        if (arr != null) {
            this.headers = new String[arr.length()];

            for (int i = 0; i < this.headers.length; ++i) {
                this.headers[i] = arr.getString(i);
            }
        }

        String encodedPayload = obj.optString("payload", null);
        if (encodedPayload != null) {
            // Flag 3 is Base64.NO_PADDING combined with NO_WRAP, the same flags toJson uses.
            this.payload = Base64.decode(encodedPayload, 3);
        }

        this.obspId = obj.optString("obspId");
        TaskState state = TaskState.values()[obj.optInt("status", TaskState.PAUSED.ordinal())];
        // A download saved as running is restored paused, since no transfer runs after loading.
        // The base method is called so that restoring does not schedule a save.
        super.onStateChanged(state == TaskState.IN_PROGRESS ? TaskState.PAUSED : state, this.getFailure(), this.getDownloadThread());
    }

    /**
     * Copies any type, length or method learned from the save URL into the download, then derives
     * the mode from flags. For example, flags 1 turns OBSP off and sets triedOtherMode, because
     * bit 4 is clear; 5 keeps OBSP on; and 3 also forbids the retry.
     */
    final void updateFlags() {
        if (this.contentType != null) {
            this.mimeType = this.contentType;
        }
        if (this.contentLength >= 0L) {
            this.totalBytes = this.contentLength;
        }
        if (this.method != null) {
            this.httpMethod = this.method;
        }
        this.useObsp = (this.flags & 1) != 0;
        this.retryAllowed = (this.flags & 2) == 0;
        if (this.useObsp && ((this.flags & 4) == 0)) {
            this.triedOtherMode = true;
            this.useObsp = false;
        }

    }

    /**
     * Handles three cases. If a save-URL request is already running, only the state is set. If no
     * save URL is known or a recheck was asked for, a save URL is requested. Otherwise the
     * transfer starts on a new DownloadThread, which is given the previous thread.
     */
    final void startRequest() {
        if (this.saveRequest != null) {
            this.onStateChanged(TaskState.IN_PROGRESS, (DownloadFailure) null, null);
        } else if ((this.saveUrl == null) || (this.saveChecked)) {
            // Cleared here so that the recheck is requested only once.
            this.saveChecked = false;
            this.saveRequest = RequestScheduler.getInstance().submit(this.url, this.origin, this.useCache ? BrowserLayoutController.getSessionId() : 0, new ObmlRequestCallback(this, (byte) 0));
            if (this.saveRequest == null) {
                // A null handle from the scheduler fails the download at once.
                this.setState(TaskState.FAILED, DownloadError.CONNECTION_DISCONNECTED, "mSaveUrlRequest == null");
            } else {
                this.onStateChanged(TaskState.IN_PROGRESS, (DownloadFailure) null, null);
            }
        } else {
            this.onStateChanged(TaskState.IN_PROGRESS, (DownloadFailure) null, null);

            try {
                this.downloadThread = new DownloadThread(new ObmlDownloadCallbacks(this, (byte) 0), this, false, this.downloadThread);
            } catch (Throwable e) {
                this.setState(TaskState.FAILED, DownloadError.PLATFORM_ERROR, e.getMessage());
            }
        }

    }

    /**
     * Reports the failure kept before the save URL was rechecked, or RESTART_NOT_SUPPORTED when
     * none was kept.
     */
    final void failWithSaveError() {
        if (this.saveError == null) {
            this.setState(TaskState.FAILED, DownloadError.RESTART_NOT_SUPPORTED, null);
        } else {
            this.setState(TaskState.FAILED, this.saveError.failureCause, this.saveError.failureMessage);
        }
    }

    final void runPendingCallbacks() {
        // Works on a copy and clears the list first. A callback that queues another through
        // addCallback then waits for the next flush instead of changing the list being iterated.
        List<Runnable> callbacks = new ArrayList<>(this.pendingCallbacks);
        this.pendingCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /**
     * Reads the legacy binary list. Version 1 has four header bytes to skip, version 2 starts each
     * entry with bytes 2 and 1, and any other version imports nothing.
     */
    private static void importDownloads() throws IOException {
        InputStream bis = FileStorage.openInput(DataFileStore.DOWNLOADS, "all");
        DataInputStream input = null;

        try {
            int version = bis.read();
            if (version == 1) {
                bis.skip(4L);
            } else if (version != 2) {
                return;
            }

            input = new DataInputStream(bis);

            // Entries are read until the end of the stream ends the loop with an exception.
            while (true) {
                if (version > 1 && (input.readByte() != 2 || input.readByte() != 1)) {
                    return;
                }

                String location = input.readUTF();
                String directory;
                if (location.startsWith("file://")) {
                    directory = location.substring(7);
                } else {
                    directory = location;
                }

                String filename = input.readUTF();
                String saveUrl = input.readUTF();
                String url = input.readUTF();
                // Unused fields are read and dropped to keep the stream aligned.
                input.readUTF();
                int downloadedBytes = input.readInt();
                int totalBytes = input.readInt();
                input.readInt();
                int legacyState = input.readInt();
                input.readInt();
                TaskState state;
                // Legacy state 2 becomes COMPLETED; 1, 4 and 5 become PAUSED; 3 and any other
                // value become FAILED.
                switch (legacyState) {
                    case 1:
                        state = TaskState.PAUSED;
                        break;
                    case 2:
                        state = TaskState.COMPLETED;
                        break;
                    case 3:
                        state = TaskState.FAILED;
                        break;
                    case 4:
                        state = TaskState.PAUSED;
                        break;
                    case 5:
                        state = TaskState.PAUSED;
                        break;
                    default:
                        state = TaskState.FAILED;
                }

                AppContext.getDownloadManager().addDownload(new ObmlDownload(ResourceUri.fromPathOrUri(directory + filename), saveUrl, url, null, null, downloadedBytes, totalBytes, 0, 0, 0, null, null, false, null, state), false, null);
            }
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(input);
        }

    }

    private static void scheduleSave() {
        UiThreads.init();
        if (!loadScheduled) {
            UiThreads.postDelayed(saveTask, 300L);
            loadScheduled = true;
        }

    }

    public static void restoreDownloads() {
        try {
            File file = new File(AppContext.getDataDir(), "obml_downloads");
            // The JSON file takes precedence; the legacy binary list is imported only when the
            // JSON file is absent.
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);

                JSONArray array;
                try {
                    array = new JSONArray(IoUtils.readUtf8String(stream));
                } finally {
                    stream.close();
                }

                for (int i = 0; i < array.length(); ++i) {
                    AppContext.getDownloadManager().addDownload(new ObmlDownload(array.getJSONObject(i)), false, null);
                }

                return;
            }

            importDownloads();
        } catch (Throwable e) {
            // Any error stops restoring, including the end-of-stream exception that ends
            // importDownloads; downloads already added stay.
            return;
        } finally {
            // Posted whether restoring succeeded or not.
            EventBus.post(new SourceReadyEvent(EngineType.OBML));
        }

    }

    public static void saveDownloads() {
        try {
            JSONArray arr = new JSONArray();
            Iterator iterator = Collections.unmodifiableList(AppContext.getDownloadManager().downloads).iterator();

            while (iterator.hasNext()) {
                Download tmp = (Download) iterator.next();
                // Only persistent OBML downloads are written.
                if (tmp.persistent && tmp instanceof ObmlDownload) {
                    arr.put(((ObmlDownload) tmp).toJson());
                }
            }

            File dir = AppContext.getDataDir();
            File target = new File(dir, "obml_downloads");
            File tmp2 = new File(dir, "obml_downloads_tmp");
            FileWriter fw = new FileWriter(tmp2);

            try {
                fw.write(arr.toString());
            } finally {
                fw.close();
            }

            // The list is written to a temporary file first, so a failed write leaves the previous
            // list in place; the old file is then replaced by renaming.
            target.delete();
            tmp2.renameTo(target);
        } catch (Throwable e) {
        }

    }

    @Override
    protected final DownloadTask2 createResponder(DownloadSource source, DownloadThread thread) {
        // OBSP fetches through the save URL; the direct path fetches directUrl.
        return this.useObsp ? new ObmlDownloadTask(thread, this.saveUrl) : Download.createDirectResponder(source, thread, this.directUrl);
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    /**
     * Matches names case-insensitively. One match gives a singleton list, and a second match turns
     * it into an ArrayList: for example, {Accept, a, accept, b} gives [a, b]. No match gives an
     * empty list.
     */
    @Override
    public final List<String> getHeaderValues(String name) {
        Object result;
        if (this.headers == null) {
            result = Collections.emptyList();
        } else {
            result = null;

            for (int i = 0; i < this.headers.length; i += 2) {
                if (this.headers[i].equalsIgnoreCase(name)) {
                    if (result == null) {
                        result = Collections.singletonList(this.headers[i + 1]);
                    } else {
                        if (!(result instanceof ArrayList)) {
                            result = new ArrayList((List) result);
                        }

                        ((ArrayList) result).add(this.headers[i + 1]);
                    }
                }
            }

            if (result == null) {
                result = Collections.emptyList();
            }
        }

        return (List) result;
    }

    @Override
    protected final void onStatusChanged(int status) {
        super.onStatusChanged(status);
        scheduleSave();
    }

    @Override
    protected final void onStateChanged(TaskState statusCode, DownloadFailure failure, DownloadThread thread) {
        super.onStateChanged(statusCode, failure, thread);
        scheduleSave();
    }

    @Override
    protected final void writeRequest(HttpConnection connection, URL url, boolean redirected) throws IOException {
        // Headers and body go only with the first request; a redirected request gets neither.
        if (!redirected) {
            if (this.headers != null) {
                for (int i = 0; i < this.headers.length; i += 2) {
                    connection.setRequestProperty(this.headers[i], this.headers[i + 1]);
                }
            }

            if (this.payload != null) {
                connection.enableOutput();
                // The body length is set up front, so the connection streams exactly that many
                // bytes.
                connection.setFixedLengthStreaming(this.payload.length);
                OutputStream out = connection.getOutputStream();
                out.write(this.payload);
                out.close();
            }
        }

    }

    @Override
    protected final void onMoved(ResourceUri from, ResourceUri to) {
    }

    @Override
    protected final void onNetworkChanged(boolean connected) {
        scheduleSave();
    }

    @Override
    public final boolean addCallback(Runnable callback) {
        // Returns false when nothing will answer: no request is running and either the download is
        // complete or its save URL is already known. It also returns false when the scheduler
        // gives no handle. Otherwise a save-URL request is started if needed and the callback is
        // queued.
        if (this.saveRequest == null) {
            if (this.isCompleted() || (this.saveUrl != null)) {
                return false;
            }

            this.saveRequest = RequestScheduler.getInstance().submit(this.url, this.origin, this.useCache ? BrowserLayoutController.getSessionId() : 0, new ObmlRequestCallback(this, (byte) 0));
            if (this.saveRequest == null) {
                return false;
            }
        }

        this.pendingCallbacks.add(callback);
        return true;
    }

    @Override
    protected final void onPause() {
        // The state is set to paused before the thread and request are cancelled. Clearing
        // saveRequest lets the next startRequest ask again.
        this.onStateChanged(TaskState.PAUSED, (DownloadFailure) null, null);
        if (this.downloadThread != null) {
            this.downloadThread.cancel();
        }

        if (this.saveRequest != null) {
            this.saveRequest.cancel();
            this.saveRequest = null;
        }

    }

    @Override
    protected final void onResume() {
        scheduleSave();
    }

    @Override
    protected final void onRestart() {
        // A restart forgets the recheck state and the kept error. A known save URL is reused, so
        // the transfer starts at once.
        this.saveChecked = false;
        this.hasCheckedSaveUrl = false;
        this.saveError = null;
        this.startRequest();
    }

    @Override
    protected final void onRemove() {
        // A running download is paused first, so nothing writes to the file being deleted.
        if (TaskState.IN_PROGRESS.equals(this.getState())) {
            this.onPause();
        }

        this.file.delete();
        this.downloadedBytes = 0L;
        scheduleSave();
    }

    @Override
    protected final void onCancel() {
        if (TaskState.IN_PROGRESS.equals(this.getState())) {
            this.onPause();
        }

        scheduleSave();
    }

    @Override
    public final List<String> getHeaderNames() {
        List result;
        if (this.headers == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList(this.headers.length / 2);

            for (int i = 0; i < this.headers.length; i += 2) {
                result.add(this.headers[i]);
            }
        }

        return result;
    }

    @Override
    public final String getMethod() {
        return this.useObsp ? "OBSP" : "direct (with headers)";
    }

    @Override
    public final boolean hasTriedOtherMode() {
        return this.triedOtherMode;
    }

    @Override
    public final String getDisplayUrl() {
        return this.url;
    }

    @Override
    public final long getBytesPerSecond() {
        // Elapsed time counts as at least one second: for example, 5000 bytes after 0 s gives
        // 5000.
        return this.downloadedBytes / Math.max(this.elapsedSeconds, 1L);
    }

    @Override
    public final String getObspId() {
        return this.obspId;
    }

    @Override
    protected final JSONObject toJson() throws JSONException {
        // Keys match those read by the JSON constructor; headers, payload and obspId are written
        // only when set.
        JSONObject result = super.toJson();
        result.put("url", this.url);
        result.put("saveUrl", this.saveUrl);
        result.put("directUrl", this.directUrl);
        result.put("obsp", this.useObsp);
        result.put("flags", this.flags);
        result.put("hasTriedOtherMode", this.triedOtherMode);
        result.put("origin", this.origin);
        result.put("status", this.status.ordinal());
        if (this.headers != null) {
            result.put("headers", new JSONArray(Arrays.asList(this.headers)));
        }

        if (this.payload != null) {
            result.put("payload", Base64.encodeToString(this.payload, 3));
        }

        if (this.obspId != null) {
            result.put("obspId", this.obspId);
        }

        return result;
    }

    /** The address the file is fetched from now: the save URL once known, else the page's URL. */
    public final String getCurrentUrl() {
        return this.directUrl != null ? this.directUrl : this.url;
    }

    /** The address of the page the download was started from. */
    public final String getOriginalUrl() {
        return this.url;
    }

    @Override
    public final String getDownloadUrl() {
        return getCurrentUrl();
    }

    /** Running, so an answer to the save-URL request goes on with (or fails) the transfer. */
    final boolean isComplete() {
        return isInProgress();
    }

    /** The save-URL request has answered: it is no longer in flight. */
    static void assertAlive(ObmlDownload download) {
        UiThreads.init();
        download.saveRequest = null;
    }

    /** The save URL is known: the transfer starts from it. */
    static void finishRequest(ObmlDownload download) {
        // saveRequest must already be null, as assertAlive leaves it. Otherwise startRequest only
        // reports progress instead of starting the transfer.
        download.saveUrl = download.directUrl;
        download.setInfoReady();
        download.startRequest();
        scheduleSave();
    }

    static void flushCallbacks(ObmlDownload download) {
        download.runPendingCallbacks();
    }
}
