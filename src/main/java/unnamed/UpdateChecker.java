/*
 * Runs one update check in two stages against the configured server. The build stage sends the
 * app's package, signing certificate and version to /api/builds/ once checkFrequency seconds have
 * passed and the network allows it. It stores a changed result in the config cache and notifies
 * the listener. The prompt stage fetches /api/prompts/ when the stored prompt no longer matches
 * the current key and the same interval has passed. It then persists the content to preferences
 * and swaps the store's PromptState. Each stage posts an UpdateResult on the event bus, and an
 * IOException from the build stage skips the prompt stage.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {
    /**
     * 30 seconds, used as the read timeout of the prompt request.
     */
    private static final int NETWORK_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);

    /**
     * Both stages reread the config, so a build check that changes checkFrequency or
     * allowChecksOnMobile already affects the prompt stage of the same run.
     */
    public static void checkForUpdates(Context context, PromptStore store) {
        try {
            boolean shouldFetchConfig = false;
            if (isCheckDue(store.getUpdateConfig())) {
                UpdateCheckResult info = store.getUpdateConfig();
                long checkFrequencySec = info.checkFrequency;
                long checkIntervalMillis = TimeUnit.SECONDS.toMillis(checkFrequencySec);
                // Example: a checkFrequency of 3600 becomes 3,600,000 ms, so the fetch runs only
                // when more than an hour has passed since the last build check.
                shouldFetchConfig = (System.currentTimeMillis() - store.configCache.getLastChecked()) > checkIntervalMillis;
            }
            UpdateCheckResult updateResult = null;
            if (shouldFetchConfig) {
                String packageName = context.getPackageName();
                int versionCode = PackageUtils.getVersionCode(context, packageName);
                String serverUrl = PromptStore.getServerUrl();
                // Without a server URL or a readable certificate the build stage is skipped and no
                // event is posted.
                if (serverUrl != null) {
                    byte[] certBytes = PackageUtils.getCertificateBytes(context, packageName);
                    if (certBytes != null) {
                        PackageInfo2 sigInfo = PackageInfo2.create(packageName, certBytes, versionCode);
                        UpdateInfoFetcher fetcher = new UpdateInfoFetcher(serverUrl + "/api/builds/", sigInfo, BrowserData.getUserIdOrDefault(), BrandingInfo.getChannelId(), store.configCache.getLastChecked(), DistributionInfo.getInfo(), "mini", "mini");
                        boolean infoChanged = false;
                        try {
                            updateResult = fetcher.fetch();
                            if (updateResult != null) {
                                // setInfo reports whether the stored info changed; only a change
                                // notifies the listener, which re-enqueues the periodic job with
                                // the new frequency and network rule.
                                infoChanged = store.configCache.setInfo(updateResult);
                            }
                            if (infoChanged) {
                                store.listener.onUpdateCheckDue();
                            }
                            // A null result is reported as 304 and any other as 200. Because
                            // infoChanged is false whenever the result is null, the apkLocation
                            // read never sees a null result.
                            EventBus.postOrDefer(UpdateResult.status(updateResult != null ? 200 : 304, infoChanged && updateResult.apkLocation != null));
                        } catch (JSONException e) {
                            EventBus.postOrDefer(UpdateResult.failure());
                            // Bad JSON becomes an IOException so the outer catch ends the run,
                            // after the failure event has been posted.
                            throw new IOException("Invalid JSON");
                        } catch (HttpStatusException e) {
                            EventBus.postOrDefer(UpdateResult.statusFailed(e.statusCode, null));
                            throw e;
                        } catch (IOException e2) {
                            EventBus.postOrDefer(UpdateResult.statusFailed(0, e2));
                            throw e2;
                        } finally {
                            // Runs on success and on every failure, so the fetcher is always
                            // cancelled.
                            fetcher.cancel();
                        }
                    }
                }
            }
            boolean promptCheckNeeded = false;
            if (isCheckDue(store.getUpdateConfig())) {
                UpdateCheckResult info2 = store.getUpdateConfig();
                PromptState promptState = store.getPromptState();
                long promptFrequencySec = info2.checkFrequency;
                long promptCheckIntervalMillis = TimeUnit.SECONDS.toMillis(promptFrequencySec);
                boolean timeForFetch = (System.currentTimeMillis() - promptState.checkedAt) > promptCheckIntervalMillis;
                // Both conditions are needed: a prompt that still matches the current key is not
                // refetched however old it is.
                promptCheckNeeded = timeForFetch && store.needsRefresh();
            }
            if (promptCheckNeeded) {
                PromptKey currentKey = store.buildCurrentKey();
                long lastChecked = store.getPromptState().checkedAt;
                HttpConnection connection = null;
                try {
                    String serverUrl2 = PromptStore.getServerUrl();
                    URL apiUrl = getUpdatePromptUrl(currentKey, serverUrl2);
                    if (apiUrl == null) {
                        // With no server URL the method returns without posting an event; the
                        // finally block finds no connection to close.
                        return;
                    }
                    connection = HttpConnection.open(apiUrl);
                    connection.setFollowRedirects(true);
                    connection.setReadTimeout(NETWORK_TIMEOUT_MS);
                    connection.disableUserInteraction();
                    connection.disableCache();
                    // Zero means no prompt was ever stored, and a prompt stored for another key
                    // cannot be revalidated, so in either case no conditional header is sent.
                    if (lastChecked > 0 && !store.needsRefresh()) {
                        connection.setIfModifiedSince(lastChecked);
                    }
                    int responseCode = connection.getResponseCode3();
                    if (responseCode == 200) {
                        String body = IoUtils.readUtf8String(connection.getInputStream());
                        try {
                            JSONObject json = new JSONObject(body);
                            // optString yields an empty string for a missing key, so absent fields
                            // are stored empty rather than failing the parse.
                            String str = json.optString("description");
                            String str2 = json.optString("dialog_bg_image");
                            String str3 = json.optString("dialog_title");
                            String str4 = json.optString("positive_button");
                            String str5 = json.optString("negative_button");
                            PromptContent content = new PromptContent(str, str2, str3, str4, str5);
                            long currentTimeMillis = System.currentTimeMillis();
                            // These keys are the ones the PromptStore constructor reads, so the
                            // fetched prompt survives a restart. The key saved is the one built
                            // before the request.
                            AppContext.getPreferences(PrefName.UPDATE_INFO).edit().putString("description", content.description).putString("dialog.img.url", content.imageUrl).putString("dialog.title", content.title).putString("positive.button", content.positiveButton).putString("negative.button", content.negativeButton).putInt("prompt.id", currentKey.promptId).putString("prompt.country", currentKey.country).putString("prompt.lang", currentKey.language).putLong("prompt.last.checked", currentTimeMillis).apply();
                            // Holding the store's lock keeps this write in step with its
                            // synchronized getters.
                            synchronized (store) {
                                store.promptState = new PromptState(currentKey, content, currentTimeMillis);
                            }
                            EventBus.postOrDefer(UpdateResult.ok(200));
                        } catch (JSONException e3) {
                            // Nothing is persisted and checkedAt stays unchanged, so a later run
                            // retries once the interval has passed.
                            EventBus.postOrDefer(UpdateResult.unknownError());
                        }
                    } else if (responseCode == 304) {
                        // Not modified: the stored prompt and its timestamp are left as they are.
                        EventBus.postOrDefer(UpdateResult.ok(responseCode));
                    } else {
                        EventBus.postOrDefer(UpdateResult.failed(responseCode, null));
                    }
                } catch (IOException e4) {
                    EventBus.postOrDefer(UpdateResult.failed(0, e4));
                } finally {
                    if (connection != null) {
                        // Reached on every path once a connection was opened, including failures.
                        connection.disconnect3();
                    }
                }
            }
        } catch (IOException e) {
            // A failed build check ends this run; its result has already been posted.
        }
    }

    /**
     * Returns null when there is no server URL. Otherwise it appends the prompt id, country and
     * language through UrlBuilder after a "?"; a malformed result throws MalformedURLException,
     * which the caller handles as an IOException.
     */
    private static URL getUpdatePromptUrl(PromptKey currentKey, String serverUrl) throws MalformedURLException {
        if (serverUrl == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(serverUrl + "/api/prompts/");
        sb.append("?");
        UrlBuilder.appendParam(sb, "id_package", currentKey.promptId);
        UrlBuilder.appendParam(sb, "country", currentKey.country);
        UrlBuilder.appendParam(sb, "language", currentKey.language);
        return new URL(sb.toString());
    }

    /**
     * A check is allowed on an unmetered connection, or on any connection when the config allows
     * mobile checks.
     */
    private static boolean isCheckDue(UpdateCheckResult info) {
        return AppContext.getNetworkManager().getNetworkState().isConnectedUnmetered() || info.allowChecksOnMobile;
    }
}
