/*
 * Turns a hosts-service JSON reply into a HostsConfig for the waiting callback. All three hosts
 * must be present and parse as URLs; otherwise a fallback error is reported and the callback gets
 * null.
 */
package unnamed;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class HostsResponseCallback extends JsonCallback {
  final HostsFetcher fetcher;
  final HostsCallback callback;

  HostsResponseCallback(HostsFetcher fetcher, HostsCallback callback) {
    super();

    this.fetcher = fetcher;
    this.callback = callback;
  }

  @Override public final void onSuccess(HttpResponse response, JSONObject json) {
    try {
      // Keeps the JSONException handler below reachable.
      if (false) {
        throw (JSONException) null;
      }
      // optString returns an empty string for a missing key, so empty becomes null; the later
      // isEmpty check treats both cases alike.
      String feedHost = json.optString("news_feed_host");
      if (null != feedHost && feedHost.isEmpty()) {
        feedHost = null;
      }
      String articleHost = json.optString("article_detail_host");
      if (null != articleHost && articleHost.isEmpty()) {
        articleHost = null;
      }
      String accountHost = json.optString("account_host");
      if (null != accountHost && accountHost.isEmpty()) {
        accountHost = null;
      }

      RawHostsConfig hostsConfig = new RawHostsConfig(feedHost, articleHost, accountHost);

      // Every host must be non-empty; e.g. a reply without account_host goes to the else branch.
      if (!TextUtils.isEmpty(hostsConfig.feedHost) && !TextUtils.isEmpty(hostsConfig.articleHost)
          && !TextUtils.isEmpty(hostsConfig.accountHost)) {
        HostsConfig config =
            new HostsConfig(new URL(hostsConfig.feedHost), new URL(hostsConfig.articleHost), new URL(
                hostsConfig.accountHost), HostsSource.NEWSFEED_HOSTS_SERVICE, this.fetcher.settings);
        this.callback.onHostsLoaded(config);
      } else {
        CrashReporter.report(new NewsHostsFallbackError("DATA", "Invalid configuration"));
        // onResult here only passes null to the callback, after the report above.
        onResult(false, "Invalid configuration");
      }
    } catch (JSONException parsingError) {
      CrashReporter.report(new NewsHostsFallbackError("JSON", parsingError.getMessage()));
      this.callback.onHostsLoaded(null);
    } catch (MalformedURLException e) {
      // A host that is not a valid URL, such as one with no scheme, ends here with a report and
      // null.
      CrashReporter.report(new NewsHostsFallbackError("URL", e.getMessage()));
      this.callback.onHostsLoaded(null);
    }
  }

  @Override public final void onResult(boolean success, String status) {
    this.callback.onHostsLoaded(null);
  }
}
