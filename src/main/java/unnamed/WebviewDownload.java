/*
 * A download made by the webview engine, which keeps its own integer status alongside the base
 * Download state. Every status change goes through applyStatus, which schedules a save of the
 * manager's list and passes unfinished states on to the base class. Pause, resume, cancel and fail
 * drive that status and the DownloadThread. Requests carry the page's cookie and referrer. toJson
 * and the JSONObject constructor store and restore a download.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebviewDownload extends Download {
    String referrer;
    /**
     * One of the WebviewStatus constants; CANCELLED and FAILED count as finished.
     */
    int status;
    /**
     * Null for downloads restored from JSON.
     */
    private final DownloadMetadata metadata;

    public WebviewDownload(String url, String name, String referrer, boolean metadataResumable,
                           String userAgent, long length, String mimeType,
                           ResourceUri destination, DownloadMetadata metadata) {
        super(metadataResumable, url, name, destination, mimeType, EngineType.Webview);
        this.status = WebviewStatus.IDLE;

        this.referrer = referrer;
        this.totalBytes = length;
        this.userAgent = userAgent;
        this.metadata = metadata;

        // Reports the initial IDLE state to the base class.
        onStateChanged(WebviewStatus.toMode(status), getFailure(), getDownloadThread());

        if (!metadataResumable) {
            downloadThread = new DownloadThread(new WebviewDownloadListener(this), this, true, null);
        }
    }

    public WebviewDownload(JSONObject archived) throws JSONException {
        super(archived);
        this.metadata = null;

        referrer = archived.optString("referrer", null);
        status = WebviewStatus.values()[archived.optInt("status", WebviewStatus.IDLE -1)];

        // A download saved while ACTIVE is restored as PAUSED, so it needs onResume to run again.
        if (status == WebviewStatus.ACTIVE) {
            status = WebviewStatus.PAUSED;
        }
        onStateChanged(WebviewStatus.toMode(status), getFailure(), getDownloadThread());
    }

    /**
     * Every status change schedules a save, and onStateChanged is not called once the status is
     * CANCELLED or FAILED.
     */
    private void applyStatus(int status, DownloadFailure failure, DownloadThread downloadThread) {
        this.status = status;

        // After a redirect, a data: url is cut down to its header part, and that shorter url is
        // what toJson stores.
        if (this.status == WebviewStatus.REDIRECTED && UrlUtils.isDataUrl(url)) {
            url = UrlUtils.getDataUriHeader(url);
        }

        WebviewDownloadManager.getInstance().scheduleSave();

        if (!isFinished()) {
            onStateChanged(WebviewStatus.toMode(status), failure, downloadThread);
        }
    }

    /**
     * This method and the static helpers below let WebviewDownloadListener change status, flags,
     * notifications and saving from outside.
     */
    static void updateStatus(WebviewDownload download, int status, DownloadFailure failure, DownloadThread downloadThread) {
        download.applyStatus(status, failure, downloadThread);
    }

    static void clearRestartOnFinish(WebviewDownload download) {
        download.restartOnFinish = false;
    }

    /**
     * File-name changes and length changes both send DownloadChangeMode.second.
     */
    static void notifyFileNameChanged(WebviewDownload download) {
        download.notifyChanged(DownloadChangeMode.second);
    }

    static void notifyLengthChanged(WebviewDownload download) {
        download.notifyChanged(DownloadChangeMode.second);
    }

    static void persistDownloads() {
        WebviewDownloadManager.getInstance().scheduleSave();
    }

    /**
     * Matches names case-insensitively. referer gives the referrer when it is non-empty, and
     * cookie gives the CookieManager cookie for the current url when that is non-empty. Any other
     * name gives an empty list. These are the same headers that getHeaderNames lists.
     */
    @Override
    public final List<String> getHeaderValues(String name) {
        List<String> values;

        if (!TextUtils.isEmpty(referrer) && name.toLowerCase(Locale.US).equals("referer")) {
            values = Collections.singletonList(referrer);
        } else {
            if (name.toLowerCase(Locale.US).equals("cookie")) {
                String cookie = CookieManager.getInstance().getCookie(url);

                if (!TextUtils.isEmpty(cookie)) {
                    values = Collections.singletonList(cookie);
                } else {
                    values = Collections.emptyList();
                }
            } else {
                values = Collections.emptyList();
            }
        }

        return values;
    }

    /**
     * The cookie is looked up for the address being requested. The referer is sent only on a fresh
     * request, not when resuming.
     */
    @Override
    protected final void writeRequest(HttpConnection connection, URL address, boolean resuming) throws IOException {
        String cookie = CookieManager.getInstance().getCookie(address.toString());

        if (!TextUtils.isEmpty(cookie)) {
            connection.setRequestProperty("cookie", cookie);
        }

        if (!resuming && !TextUtils.isEmpty(referrer)) {
            connection.setRequestProperty("referer", referrer);
        }
    }

    @Override
    protected final void onMoved(ResourceUri newResource, ResourceUri oldResource) {
        if (downloadThread != null) {
            downloadThread.file = oldResource;
        } else {
            if (newResource.isLocal()) {
                newResource.canMoveTo(oldResource);
            }
        }
    }

    @Override
    protected final void onAttach(boolean first) {
        // On the first attach the download goes to the front of the manager's list, and the list
        // is saved.
        super.onAttach(first);

        WebviewDownloadManager manager = WebviewDownloadManager.getInstance();

        if (first) {
            manager.downloads.add(0, this);
            manager.scheduleSave();
        }
    }

    @Override
    protected final void onPause() {
        // Only an ACTIVE or STOPPED download pauses; any other status is left as it is.
        if (status == WebviewStatus.ACTIVE || status == WebviewStatus.STOPPED) {
            if (downloadThread != null) {
                downloadThread.cancel();
            }

            applyStatus(WebviewStatus.PAUSED, null, null);
        }
    }

    @Override
    protected final void onResume() {
        // IDLE, PAUSED, STOPPED and CANCELLED can resume; any other status, FAILED included, is
        // ignored.
        if (status == WebviewStatus.IDLE || status == WebviewStatus.PAUSED || status == WebviewStatus.STOPPED || status == WebviewStatus.CANCELLED) {
            // The existing thread is reused when releaseStart returns true. Otherwise a new thread
            // is built, receiving the old one as its last argument.
            if (downloadThread == null || !downloadThread.releaseStart()) {
                downloadThread = new DownloadThread(new WebviewDownloadListener(this), this, false, downloadThread);
            }

            applyStatus(WebviewStatus.ACTIVE, null, null);
        }
    }

    @Override
    protected final void onCancel() {
        // A running download is paused first, which cancels its thread and sets PAUSED, before the
        // status becomes CANCELLED.
        if (TaskState.IN_PROGRESS.equals(getState())) {
            onPause();
        }

        applyStatus(WebviewStatus.CANCELLED, null, null);

        if (downloadThread != null) {
            downloadThread.cancel();
        }

        // Only cancel deletes the partial file; fail leaves the file in place.
        this.file.delete();
    }

    /**
     * Same order as onCancel, ending in FAILED.
     */
    final void fail() {
        if (TaskState.IN_PROGRESS.equals(getState())) {
            onPause();
        }

        applyStatus(WebviewStatus.FAILED, null, null);

        if (downloadThread != null) {
            downloadThread.cancel();
        }
    }

    @Override
    public final List<String> getHeaderNames() {
        List<String> names = new ArrayList<>();

        if (!TextUtils.isEmpty(referrer)) {
            names.add("referer");
        }

        String cookie = CookieManager.getInstance().getCookie(url);

        if (!TextUtils.isEmpty(cookie)) {
            names.add("cookie");
        }

        return names;
    }

    public final String getType() {
        return "Webview";
    }

    @Override
    public final String getUrl() {
        return url;
    }

    /**
     * REDIRECTED and STOPPED are not finished, so they stay in the saved list;
     * DownloadStore.toJson leaves finished downloads out.
     */
    public final boolean isFinished() {
        return status == WebviewStatus.CANCELLED || status == WebviewStatus.FAILED;
    }

    @Override
    protected final JSONObject toJson() {
        // Stays null on JSONException, and DownloadStore.toJson then skips this download.
        JSONObject json;

        try {
            json = super.toJson();
            json.put("referrer", referrer);
            json.put("url", url);
            json.put("userAgent", userAgent);
            json.put("status", status - 1); // Stored as a zero-based index.
        } catch (JSONException e) {
            json = null;
        }

        return json;
    }

    @Override
    protected final void onRemove() {
        // Removing a download rewrites the saved list.
        WebviewDownloadManager.getInstance().scheduleSave();
    }

    public final DownloadMetadata getMetadata() {
        return metadata;
    }
}
