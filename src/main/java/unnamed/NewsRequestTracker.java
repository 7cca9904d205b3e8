/*
 * Wraps a CallbackRequest to report each news API request's outcome and duration. setSink records
 * the start time. Each response hook and each final failure calls reportRequestResult once the
 * parent has decided the outcome. That method maps the request path to a RequestParam category and
 * posts a RequestStatsEvent on the EventBus; a path that matches no known endpoint is not
 * reported.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieManager;

final class NewsRequestTracker extends CallbackRequest {
    /**
     * Uptime recorded at setSink. If setSink never ran, this stays 0 and the reported duration is
     * the full uptime.
     */
    private long requestStartTime;
    private boolean reported;

    NewsRequestTracker(RequestConfig2 config, CookieManager cookies) {
        super(config, cookies);
    }

    @Override
    public final void setSink(HeaderEditor sink) {
        this.requestStartTime = SystemClock.uptimeMillis();
        super.setSink(sink);
    }

    @Override
    protected final boolean consumeRetry(int retries) {
        // A failure is reported only when the parent declines another retry, so attempts that are
        // retried produce no event.
        if (!super.consumeRetry(retries)) {
            if (retries == ConnectionType.TIMEOUT) {
                this.reportRequestResult(FetchResult2.FAILURE_TIMEOUT, null);
            } else if (retries == ConnectionType.OFFLINE || retries == ConnectionType.CONNECTION_FAILED) {
                this.reportRequestResult(FetchResult2.FAILURE_NETWORK, null);
            } else {
                this.reportRequestResult(FetchResult2.FAILURE, null);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean onResponse(HttpResponse response) throws IOException {
        if (super.onResponse(response)) {
            this.reportRequestResult(FetchResult2.SUCCESS, response);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onOtherStatus(HttpResponse response) throws IOException {
        // Unlike the other hooks, this one also reports a refused status, as a plain FAILURE.
        if (super.onOtherStatus(response)) {
            this.reportRequestResult(FetchResult2.SUCCESS, response);
            return true;
        } else {
            this.reportRequestResult(FetchResult2.FAILURE, response);
            return false;
        }
    }

    @Override
    public final boolean onAccepted(HttpResponse response) {
        if (super.onAccepted(response)) {
            this.reportRequestResult(FetchResult2.SUCCESS, response);
            return true;
        } else {
            return false;
        }
    }

    private void reportRequestResult(FetchResult2 result, HttpResponse response) {
        // Failures of secure requests are not reported; successes always go on to the path check.
        if (result == FetchResult2.SUCCESS || !this.config.secure) {
            RequestParam category = null;
            String packageName = null;
            final long duration = SystemClock.uptimeMillis() - requestStartTime;
            Uri uri = Uri.parse(this.url);
            String path = uri.getPath();
            // An offset of 1 skips the leading '/'. A "/v1/host..." path matches on any host,
            // before the configured hosts are consulted.
            if (path.startsWith("v1/host", 1)) {
                category = RequestParam.HOST;
            } else {
                HostsConfig hosts = (new NewsFeedPrefs(AppContext.getContext())).getHosts();
                // Other paths are reported only when the host equals the configured news feed
                // host.
                if (hosts != null && uri.getHost().equals(hosts.newsFeedUrl.getHost())) {
                    String basePath = hosts.newsFeedUrl.getPath();
                    boolean trailingSlash = false;

                    // Strip the configured base path before matching the endpoint.
                    if (!TextUtils.isEmpty(basePath)) {
                        if (!path.startsWith(basePath)) {
                            return;
                        }

                        if (basePath.endsWith("/")) {
                            trailingSlash = true;
                        }
                        // For base path "/api/" and path "/api/v1/related", the cut is 4
                        // characters and gives "/v1/related"; a base of "/api" gives the same. A
                        // path outside the base path is not reported.
                        path = path.substring(basePath.length() + (trailingSlash ? -1 : 0));
                    }

                    if (!TextUtils.isEmpty(path) && path.charAt(0) == '/') {
                        if (path.startsWith("v1/news/main", 1)) {
                            category = null;
                        } else if (path.startsWith("v1/news/category", 1)) {
                            category = null;
                            // Keeps the text after "/v1/news/category", so
                            // "/v1/news/category/sports" gives "/sports".
                            packageName = path.substring(17);
                        } else if (path.startsWith("v1/related", 1)) {
                            category = RequestParam.RELATED;
                        } else if (path.startsWith("v1/host", 1)) {
                            category = RequestParam.HOST;
                        } else if (path.startsWith("device_id", 1)) {
                            category = RequestParam.USER_ID;
                        } else if (path.startsWith("log_session_info", 1)) {
                            category = RequestParam.SESSION_INFO;
                        } else if (path.startsWith("log_session_events", 1)) {
                            category = RequestParam.SESSION_EVENTS;
                        } else {
                            if (!path.startsWith("v1/category/manifestv2", 1)) {
                                return;
                            }

                            category = RequestParam.CATEGORIES;
                        }
                    } else {
                        return;
                    }

                    // Main and category feeds are told apart by the action query parameter,
                    // load_more or refresh. Any other action is not reported.
                    if (category == null) {
                        String action = uri.getQueryParameter("action");
                        boolean isLoading = "load_more".equals(action);
                        if (isLoading) {
                            category = RequestParam.LOAD_MORE;
                        } else {
                            boolean isRefresh = "refresh".equals(action);
                            if (!isRefresh) {
                                return;
                            }

                            category = RequestParam.REFRESH;
                        }
                    }
                } else {
                    return;
                }
            }

            // A status code of -1 marks a failure that has no response.
            final RequestStatsEvent requestEvent = new RequestStatsEvent(category, packageName, result, duration, response != null ? response.getStatusCode() : -1);
            reported = true;
            EventBus.post(requestEvent);

        }
    }
}
