/*
 * Keeps one ad config object for the app and refreshes it from the network. At construction the
 * object is seeded from a saved copy in preferences, or else from the bundled asset. getConfig and
 * requestConfigUpdate start a download only when one is due and none is running.
 * ConfigDownloadCallback then clears fetchInProgress, updates currentConfig in place, saves the
 * JSON with a timestamp and notifies listeners. A saved copy is refetched after one day and
 * discarded at load after fifteen days.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public final class AdConfigController {
  private static final long configUpdateIntervalMillis = TimeUnit.DAYS.toMillis(15);
  private static final long configRefreshIntervalMillis = TimeUnit.DAYS.toMillis(1);
  final AdsEnabledProvider enabledChecker;
  final SharedPreferences preferences;
  final AdConfig2 currentConfig;
  private final AdUrlBuilder downloader;
  boolean fetchInProgress;
  /**
   * Backed by a WeakHashMap, so a listener that nothing else holds can be collected and silently
   * drop out.
   */
  private final Set<AdConfigListener> listeners = Collections.newSetFromMap(new WeakHashMap());

  AdConfigController(AdsEnabledProvider enabledChecker, SharedPreferences preferences, AdUrlBuilder downloader) {
    this.enabledChecker = enabledChecker;
    this.preferences = preferences;
    // With ads disabled, neither preferences nor assets are read, and the config starts from null
    // data.
    this.currentConfig = this.enabledChecker.isAdsEnabled() ? this.loadConfigFromPrefs(this.preferences) : new AdConfig2(null);
    this.downloader = downloader;
  }

  private AdConfig2 loadConfigFromPrefs(SharedPreferences prefs) {
    long timestamp = prefs.getLong("controller_config_timestamp", 0L);
    // Example: data saved at day 0 and loaded at day 16 is past the 15-day limit, so both keys are
    // removed. apply updates the in-memory preferences at once, so the read below already gets
    // null.
    if (timestamp > 0L && System.currentTimeMillis() > timestamp + configUpdateIntervalMillis) {
      this.preferences.edit().remove("controller_config_data").remove("controller_config_timestamp").apply();
    }

    String data = this.getStoredConfigData();
    if (data == null) {
      // Fall back to the config bundled with the app.
      try {
        data = StreamUtils.readString(AppContext.getContext().getAssets().open("ads/config.json"));
      } catch (FileNotFoundException ignored) {
      } catch (IOException ignored) {
      }
    }

    return new AdConfig2(data);
  }

  final AdConfig2 getConfig(boolean force) {
    this.requestConfigUpdate(force);
    return this.currentConfig;
  }

  final String getStoredConfigData() {
    return this.preferences.getString("controller_config_data", null);
  }

  final void addListener(AdConfigListener listener) {
    this.listeners.add(listener);
  }

  final void onConfigChanged(AdConfig2 config) {
    // Copies the set first, so a listener may add or remove listeners during dispatch without
    // breaking the iteration.
    List<AdConfigListener> list = new ArrayList<>(this.listeners);
    Iterator listenerIterator = list.iterator();

    while (listenerIterator.hasNext()) {
      AdConfigListener listener = (AdConfigListener) listenerIterator.next();
      listener.onConfigChanged(config);
    }

  }

  final void requestConfigUpdate(boolean force) {
    if (force || this.shouldDownloadConfig()) {
      if (!this.fetchInProgress) {
        AdConfig2 config = this.currentConfig;
        // Throttles by the monotonic clock. A request is allowed on the first try, or once
        // AdConfig2.retryIntervalMillis has passed since the last request, whatever that request's
        // outcome was.
        if ((config.lastRequestTime == 0L || SystemClock.elapsedRealtime() > config.lastRequestTime + AdConfig2.retryIntervalMillis)
            && this.enabledChecker.isAdsEnabled()) {
          // Both are set before subscribing, so a call arriving before the result cannot start a
          // second download.
          this.fetchInProgress = true;
          config.lastRequestTime = SystemClock.elapsedRealtime();

          AdUrlBuilder downloader = this.downloader;
          ConfigDownloadCallback callback = new ConfigDownloadCallback(this);
          Uri.Builder builder = Uri.parse(AdNetworkClient.withServer(AdUrlBuilder.CONFIG_URL)).buildUpon();
          downloader.context.subscribeConfig(new ConfigDownloadRequest(downloader, builder, callback));
        }
      }
    }
  }

  boolean shouldDownloadConfig() {
    if (this.getStoredConfigData() == null) {
      return true;
    } else {
      long timestamp = this.preferences.getLong("controller_config_timestamp", 0L);
      // Example: data saved at noon is due again just after noon the next day. A missing or
      // nonpositive timestamp also makes a download due.
      return timestamp <= 0L || System.currentTimeMillis() - timestamp > configRefreshIntervalMillis;
    }
  }
}
