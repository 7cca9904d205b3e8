/*
 * Sends requests along a URL's redirect chain on a shared thread pool and ignores what they
 * return. It follows at most three redirects itself. Each hop uses a 15-second connect and read
 * timeout, no caching, no user interaction and the app's user agent. Once a hop uses HTTPS, a
 * later plain-HTTP hop ends the chain before its response is read.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public class RedirectFetcher {
    private static Executor executor;
    private static final int TIMEOUT_MS = ((int) TimeUnit.SECONDS.toMillis(15));

    /**
     * Any 3xx code counts, but the chain still ends if the response has no Location header.
     */
    private static boolean isRedirectStatus(int statusCode) {
        return statusCode >= 300 && statusCode < 400;
    }

    /**
     * Returns false only for a malformed URL. True means the fetch was queued, not that it
     * succeeded.
     */
    @ClassRetention
    private static boolean prefetchWithRedirects(String url) {
        URL parsedUrl;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException _ignored) {
            return false;
        }
        // Created on first use and reused by later calls; a cached pool reuses idle threads.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        final URL finalUrl = parsedUrl;
        executor.execute(() -> {
            URL currentUrl = finalUrl;
            HttpConnection connection = null;
            boolean followSsl = false;
            int redirectCount = 0;
            do {
                try {
                    connection = HttpConnection.open(currentUrl);
                    // Redirects are turned off so that each hop can be checked and counted here.
                    connection.setFollowRedirects(false);
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.disableUserInteraction();
                    connection.disableCache();
                    connection.setRequestProperty("User-Agent", UserAgentProvider.getUserAgent());
                    // Stop when a redirect chain drops from HTTPS back to plain HTTP
                    if (connection.connection instanceof HttpsURLConnection) {
                        followSsl = true;
                    } else if (followSsl) {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return;
                    }
                    URL redirectUrl = null;
                    if (isRedirectStatus(connection.getResponseCode())) {
                        if (isRedirectStatus(connection.getResponseCode())) {
                            String location = connection.getHeaderField("Location");
                            if (location != null) {
                                // A relative Location such as /next is resolved against the
                                // current URL.
                                redirectUrl = new URL(currentUrl, location);
                            }
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (redirectUrl == null) {
                        return;
                    }
                    // Hops 1 to 3 may each redirect onward, but a redirect from the fourth request
                    // stops here. At most four requests are made.
                    int redirectCount2 = redirectCount + 1;
                    if (redirectCount >= 3) {
                        return;
                    }
                    currentUrl = redirectUrl;
                    redirectCount = redirectCount2;
                } catch (IOException _ignored) {
                    // Any I/O failure ends the chain quietly.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return;
                } catch (Throwable th) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    throw th;
                }
            } while (redirectCount < 4);
        });
        return true;
    }
}
