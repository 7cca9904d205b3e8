/*
 * Asks an update server over HTTPS for the latest package information and parses the JSON reply
 * into an UpdateCheckResult. fetch builds a query string describing the package, device, ABIs,
 * certificate digest and sources, opens the connection under a lock shared with cancel, and
 * returns the result on 200, null on 304, or throws HttpStatusException on any other code. cancel
 * runs in fetch's finally block, so each fetcher performs at most one request and a later fetch
 * throws before connecting.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateInfoFetcher {
    public UpdateInfoFetcher(String baseUrl, PackageInfo2 packageInfo,
                             String branding, String brandingChannel,
                             long resumeFrom, String distributionSource, String source,
                             String product) {
        this.baseUrl = baseUrl;
        this.packageInfo = packageInfo;
        this.branding = branding;
        this.brandingChannel = brandingChannel;
        this.resumeFrom = resumeFrom;
        this.distributionSource = distributionSource;
        this.source = source;
        this.product = product;
    }

    /**
     * Reads the whole body as UTF-8 text and closes the stream even when parsing throws
     * JSONException.
     */
    private static UpdateCheckResult parseResponse(InputStream input) throws IOException, JSONException {
        try {
            String response = IoUtils.readUtf8String(input);

            JSONObject json = new JSONObject(response);
            return UpdateCheckResult.fromJson(json);
        } finally {
            IoUtils.closeQuietly((Closeable) input);
        }
    }

    public final UpdateCheckResult fetch() throws IOException, JSONException {
        try {
            StringBuilder urlBuilder = new StringBuilder(baseUrl);
            // The "?" marks where parameters start; appendParam puts no "&" before the first one.
            urlBuilder.append("?");

            UrlBuilder.appendParam(urlBuilder, "product", product);
            UrlBuilder.appendParam(urlBuilder, "package", packageInfo.packageName);
            UrlBuilder.appendParam(urlBuilder, "android_api_version", Build.VERSION.SDK_INT);
            UrlBuilder.appendParam(urlBuilder, "version_code", packageInfo.versionCode);
            UrlBuilder.appendParam(urlBuilder, "branding", branding);
            // branding_channel_id is left out entirely when null rather than sent.
            if (brandingChannel != null)
                UrlBuilder.appendParam(urlBuilder, "branding_channel_id", brandingChannel);
            UrlBuilder.appendParam(urlBuilder, "android_fingerprint", Build.FINGERPRINT);
            UrlBuilder.appendParam(urlBuilder, "device", Build.MANUFACTURER + " " + Build.MODEL);
            
            List<String> abis;
            // API 21 and up list every supported ABI; older devices report a primary ABI and, when
            // set, a secondary one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                abis = Arrays.asList(Build.SUPPORTED_ABIS);
            else {
                abis = new ArrayList<>(2);
                abis.add(Build.CPU_ABI);
                if (!TextUtils.isEmpty(Build.CPU_ABI2))
                    abis.add(Build.CPU_ABI2);
            }
            // Each ABI becomes its own repeated parameter, e.g. abi=arm64-v8a&abi=armeabi-v7a.
            for (String abi : abis)
                UrlBuilder.appendParam(urlBuilder, "abi", abi);
            
            UrlBuilder.appendParam(urlBuilder, "certificate", packageInfo.getCertificate());
            UrlBuilder.appendParam(urlBuilder, "distribution_source", distributionSource);
            UrlBuilder.appendParam(urlBuilder, "source", source);

            String url = urlBuilder.toString();
            // The cancel check and the open share the lock with cancel, so a cancel either comes
            // first and stops the request or finds the connection to disconnect.
            synchronized (lock) {
                if (cancelled) throw new IOException("Cancelled");
                connection = HttpConnection.open(new URL(url));
                if (!(connection.connection instanceof HttpsURLConnection))
                    throw new NotHttpsException();
            }
            connection.setFollowRedirects(true);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.disableUserInteraction();
            connection.disableCache();
            
            // A positive resumeFrom is sent as If-Modified-Since, letting the server answer 304
            // when nothing changed.
            if (resumeFrom > 0)
                connection.setIfModifiedSince(resumeFrom);

            int statusCode = connection.getResponseCode3();
            if (statusCode == 200) {
                InputStream input = connection.getInputStream();
                return parseResponse(input);
            } else if (statusCode == 304) {
                // null tells the caller the server reported no change.
                return null;
            }
            throw new HttpStatusException(statusCode);
        } finally {
            // Disconnects and marks the fetcher cancelled whether fetch returns or throws;
            // parseResponse has already read the whole body by then.
            cancel();
        }
    }

    /**
     * Disconnects any open connection and sets cancelled, so a fetch that has not yet connected
     * throws IOException instead of connecting.
     */
    public final void cancel() {
        synchronized (lock) {
            if (connection != null) {
                connection.disconnect3();
            }
            cancelled = true;
        }
    }

    private static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);

    private HttpConnection connection;
    private boolean cancelled;

    private final Object lock = new Object();
    private final PackageInfo2 packageInfo;
    private final String baseUrl;
    private final String branding;
    private final String brandingChannel;
    private final String distributionSource;
    private final String source;
    /**
     * Time sent as If-Modified-Since; zero or less leaves the header out.
     */
    private final long resumeFrom;
    private final String product;
}
