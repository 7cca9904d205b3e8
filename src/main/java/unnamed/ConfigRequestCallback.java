/*
 * Turns a delivered ClientConfig into the JSON body of a config request and queues that request.
 * Each call rotates the feedback store: the current bundle becomes the processed one, a fresh
 * bundle takes its place, and the store is persisted. The rotated bundle's placement and space
 * feedbacks go into the body, together with OS and memory data, client and app identity fields,
 * the personalization setting, the supported providers and space names, the A/B group and the
 * cold-start flag. The queued request receives a ColdStartResetTask and the store, so that its
 * response can clear coldStart and flush the feedback.
 */
package unnamed;

import com.google.gson.Gson;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ConfigRequestCallback implements ValueConsumer {

    private final ConfigRequest configRequest;
    private final ValueConsumer callback;
    private final String clientId;

    public ConfigRequestCallback(ConfigRequest configRequest, String clientId, ValueConsumer callback) {
        this.configRequest = configRequest;
        this.clientId = clientId;
        this.callback = callback;
    }

    @Override
    public void accept(Object t) {
        final ConfigRequest configRequest = this.configRequest;
        final String clientId = this.clientId;
        final ValueConsumer callback = this.callback;
        // Unchecked cast: any argument that is not a ClientConfig throws ClassCastException here,
        // before the feedback store is touched.
        final ClientConfig params = (ClientConfig) t;

        final FeedbackManager feedbackStore = configRequest.feedbackStore;
        // The rotation happens before sending, so feedback recorded while this request is in
        // flight goes into the new bundle rather than the one being reported.
        feedbackStore.processedBundle = feedbackStore.currentBundle;
        feedbackStore.currentBundle = new FeedbackBundle(feedbackStore);
        feedbackStore.persist();
        final FeedbackBundle feedback = feedbackStore.processedBundle;

        // Double-brace initialisation, meaning an anonymous HashMap subclass filled in its
        // instance initialiser. It is copied into a plain HashMap before further entries are
        // added.
        final Map<String, Object> osInfo = new HashMap<String, Object>() {
            {
                // Locale.US makes the upper-casing independent of the device locale, for example
                // it avoids the Turkish dotless i.
                put("type", params.osType.toUpperCase(Locale.US));
                put("version", params.osVersion);

                Context app = AppContext.getContext();
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

                // getSystemService can return null. In that case the two memory keys are left out
                // instead of being sent as zero.
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo);
                    put("freeMemoryInBytes", memoryInfo.availMem);
                    put("totalMemoryInBytes", memoryInfo.totalMem);
                }
            }
        };
        final Map<String, Object> os = new HashMap<>(osInfo);
        os.put("connectionType", AdNetworkClient.getConnectionType());

        final Map<String, Object> clientInfo = new HashMap() {
            {
                put("channelId", params.channelId);
                put("hashedOperaId", params.hashedImei);
                put("installationTimestamp", params.installTime);
                put("packageName", params.appPackageName);
                // Only ENABLED sends true; any other state sends false.
                put("personalizationEnabled", AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED);
                put("supportedProviders", ConfigRequest.getSupportedSpaceNames());
                // Maps every AdSpace value to its spaceName through SpaceNameExtractor.
                put("supportedSpaceNames", CollectionUtils.map(Arrays.asList(AdSpace.values()), SpaceNameExtractor.INSTANCE));
                put("version", params.appVersion);
                put("versionCode", params.packageIntVersion);
                // countryCode is omitted entirely when it is null or empty.
                if (!TextUtils.isEmpty(params.countryCode)) {
                    put("countryCode", params.countryCode);
                }
            }
        };
        final Map<String, Object> client = new HashMap<>(clientInfo);
        client.put("abGroup", StringUtils.nullToEmpty(AbTestingConfig.getInstance().getTestGroup()));

        Map<String, Object> parameters = new HashMap();
        // Read at send time. The flag stays true until some response runs the ColdStartResetTask,
        // so every request sent before the first success reports a cold start.
        parameters.put("coldStart", configRequest.coldStart);
        parameters.put("clientInfo", client);
        parameters.put("osInfo", os);
        // Serializes the rotated bundle, not the new current one.
        parameters.put("placementFeedbacks", feedback.placementFeedbacks.toJson(false));
        parameters.put("spaceFeedbacks", feedback.spaceFeedbacks.toJson(false));
        final String postData = new Gson().toJson(parameters);

        AppContext.getRequestQueue().enqueue(
                new ConfigNetworkRequest(configRequest.configClient.getCookieManager(), clientId, callback, postData, feedbackStore, feedback,
                        new ColdStartResetTask(configRequest)));
    }
}
