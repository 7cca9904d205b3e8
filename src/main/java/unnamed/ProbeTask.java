/*
 * Runs one captive-portal probe off the UI thread and reports the outcome to a
 * ConnectivityChecker. probe requests the check URL chosen by attempt, with no redirects followed
 * and no caching. It sorts the reply into NORMAL for a 204, HOTSPOT for any other reply that was
 * read, or an error. For HOTSPOT it collects a login URL from Location, a Refresh header or a meta
 * refresh in the body. onPostExecute clears the checker's task, updates its flags, and then posts
 * a StateFlag or a PortalLoginEvent or retries with the next attempt.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;

final class ProbeTask extends AsyncTask<Object, Void, ProbeResult> {
    final ConnectivityChecker monitor;
    /**
     * Index into the checker's URL, timeout and encoded-URL tables, taken modulo each table's
     * length; attempt 3 with two URLs uses URL 1.
     */
    private final int attempt;
    /**
     * Login URL found in doInBackground and carried over to onPostExecute.
     */
    private String locationUrl;

    ProbeTask(ConnectivityChecker monitor, int attempt) {
        super();
        this.monitor = monitor;
        this.attempt = attempt;
    }

    private ProbeResult probe() {
        HttpConnection httpConnection = null;
        InputStream inputStream = null;
        try {
            httpConnection = HttpConnection.open(new URL(ConnectivityChecker.checkUrls[this.attempt % ConnectivityChecker.checkUrls.length]));
            // Redirects are not followed, so a portal's 3xx stays visible as the response code.
            httpConnection.setFollowRedirects(false);
            // The connect and read timeouts share this one per-attempt value.
            int i = ConnectivityChecker.retryTimeoutsMs[this.attempt % ConnectivityChecker.retryTimeoutsMs.length];
            httpConnection.setConnectTimeout(i);
            httpConnection.setReadTimeout(i);
            httpConnection.disableCache();
            try {
                inputStream = httpConnection.getInputStream();
                int responseCode = httpConnection.getResponseCode3();

                // A 204 means the request reached the open internet; a portal answers with
                // something else.
                if(responseCode == 204) {
                    return ProbeResult.NORMAL;
                }

                // Read before the 3xx check so that a redirect's Location target is kept for
                // onPostExecute.
                this.locationUrl = httpConnection.getHeaderField("location");
                if (responseCode >= 300 && responseCode < 400) {
                    return ProbeResult.HOTSPOT;
                }

                String location = this.locationUrl;
                // An empty or missing Location falls back to the URL in a Refresh header.
                if (TextUtils.isEmpty(location)) {
                    location = ConnectivityChecker.parseRefreshUrl(httpConnection.getHeaderField("refresh"));
                }
                this.locationUrl = location;

                // Cancellation is checked only here, so a 204 or 3xx reply that was already read
                // still returns its result.
                if(this.isCancelled()) {
                    return ProbeResult.CANCEL;
                }

                String contentrefreshUrl;
                if(TextUtils.isEmpty(this.locationUrl)) {
                    // With no URL from the headers, reads until end of stream or until the
                    // 8192-byte buffer is full, then looks for a meta refresh; a longer page is
                    // cut at that size.
                    byte[] buffer = new byte[8192];
                    int totalRead = 0;

                    while(totalRead < buffer.length) {
                        int read = inputStream.read(buffer, totalRead, buffer.length - totalRead);
                        if(read < 0) {
                            break;
                        }
                        totalRead += read;
                    }

                    // new String with no charset decodes the bytes with the platform default.
                    contentrefreshUrl = ConnectivityChecker.parseMetaRefreshUrl(new String(buffer, 0, totalRead));
                    this.locationUrl = contentrefreshUrl;
                }
                // Any other reply counts as a portal even when no login URL was found.
                return ProbeResult.HOTSPOT;

            } finally {
                IoUtils.closeQuietly((Closeable) inputStream);
            }
        } catch (SocketTimeoutException e) {
            // Has to come before the IOException catch, since SocketTimeoutException is a subclass
            // of it; timeouts are retried under a different rule below.
            return ProbeResult.ERROR_TIMEOUT;
        } catch (IOException e) {
            return ProbeResult.ERROR;
        } finally {
            if(httpConnection != null) {
                // Runs on every path, including the early returns.
                httpConnection.disconnect3();
            }
        }
    }

    @Override
    protected final ProbeResult doInBackground(Object... params) {
        return probe();
    }

    @Override
    protected final void onPostExecute(ProbeResult result) {
        ProbeResult probeResult = result;
        // Clears the checker's task before any retry below schedules a new one.
        ConnectivityChecker.clearTask(this.monitor);
        switch (probeResult) {
            case NORMAL:
                // A clean reply resets the checker and sets probeFailed, which the last step turns
                // into onProbeStateChanged(false).
                this.monitor.reset();
                this.monitor.probeFailed = true;
                EventBus.post(new StateFlag(true));
                break;

            case HOTSPOT:
                this.monitor.probeFailed = false;
                // Builds the login page URL from the found location plus the plain, encoded and
                // double-encoded forms of the URL that was probed; the same attempt index picks
                // each one.
                String url = ConnectivityChecker.loginPageUrl(this.locationUrl, ConnectivityChecker.checkUrls[this.attempt % ConnectivityChecker.checkUrls.length], ConnectivityChecker.encodedCheckUrls[this.attempt % ConnectivityChecker.encodedCheckUrls.length], ConnectivityChecker.encodedCheckUrlsLength[this.attempt % ConnectivityChecker.encodedCheckUrlsLength.length], ConnectivityChecker.doubleEncodedCheckUrls[this.attempt % ConnectivityChecker.doubleEncodedCheckUrls.length]);
                this.locationUrl = url;
                this.monitor.capturedUrl = url;
                ConnectivityChecker.onPortalFound(this.monitor);

                // Posts the login event only when probeCompleted is set and the checker is not
                // paused. Otherwise it parks the URL in pendingUrl for resumeMonitoring to post.
                if (this.monitor.probeCompleted && !this.monitor.probeActive) {
                    EventBus.post(new PortalLoginEvent(this.locationUrl, this.monitor.probeMatcher));
                } else {
                    this.monitor.pendingUrl = this.locationUrl;
                }
                EventBus.post(new StateFlag(true));
                break;

            case ERROR_TIMEOUT:
                // Timeouts retry for as long as a probe is requested; StateFlag(false) is posted
                // only when no retry starts.
                if(!this.monitor.probeRequested || !ConnectivityChecker.retryProbe(this.monitor, this.attempt + 1)) {
                    EventBus.post(new StateFlag(false));
                }
                break;

            case ERROR:
                // Other errors stop once every check URL has been tried. With two URLs, attempt 1
                // gives 2 >= 2 and posts StateFlag(false) without a retry.
                if (!this.monitor.probeRequested || this.attempt + 1 >= ConnectivityChecker.checkUrls.length || !ConnectivityChecker.retryProbe(this.monitor, this.attempt + 1)) {
                    EventBus.post(new StateFlag(false));
                }
                break;

            default:
                break;
        }
        // true here after a NORMAL reply, or if an error left an earlier true value in place;
        // HOTSPOT always clears it.
        if (this.monitor.probeFailed) {
            this.monitor.callback.onProbeStateChanged(false);
        }
    }
}
