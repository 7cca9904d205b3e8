/*
 * Supplies server-side bid payloads to SDK ads. It keeps a first-in, first-out queue of payload
 * and rank pairs, filled by ad requests sent through the app's AdNetworkClient, and a weak map
 * from each ad it has armed to the rank of the payload it used. The constructor sends the first
 * request. showAd throttles on elapsed time, sends another request when one or no payloads remain,
 * and hands the oldest payload to the ad. It returns false when throttling or when the queue is
 * empty. resolveAd later returns the stored rank for that ad, or the fallback when there is none.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RtbAdHook implements AdHook {
    /**
     * Responses add to the tail and showAd takes from the head. A null rank means the response
     * entry had no rank or a negative one.
     */
    private final Deque<Pair<String, Integer>> payloadQueue;
    /**
     * With weak keys, an ad object can be garbage-collected without being removed from this map
     * explicitly. Entries are read only by resolveAd.
     */
    private final WeakHashMap<com.facebook.ads.b, RtbAdRank> payloadsByAd;

    private final String zoneId;

    private final String slotId;

    private final String placementName;

    private final AdFormat adFormat;

    private final String requestToken;

    /**
     * Applies while the latest response queued a payload: showAd refuses until this long after the
     * last request. Taken from successBackoff, in seconds.
     */
    private final long payloadTimeoutMs;

    /**
     * Applies while the latest response queued nothing, and before any response has arrived. Taken
     * from failureBackoff, in seconds.
     */
    private final long refillIntervalMs;

    /**
     * Elapsed-realtime of the last request. It starts at construction, so throttling applies from
     * the first showAd call.
     */
    private long lastRequestTime;

    /**
     * Reset at the start of each response and set once any payload is queued, so it reflects only
     * the latest response.
     */
    private boolean hasNewPayload;

    public RtbAdHook(RtbAdProvider adRequest) {
        payloadQueue = new ArrayDeque<>();
        payloadsByAd = new WeakHashMap<>();

        slotId = adRequest.deliveryId;
        zoneId = adRequest.bidEndpoint;
        placementName = adRequest.placementKey;
        adFormat = adRequest.format;
        requestToken = adRequest.accessId;
        // For example, a successBackoff of 10 gives 10000 ms.
        payloadTimeoutMs = TimeUnit.SECONDS.toMillis(adRequest.successBackoff);
        refillIntervalMs = TimeUnit.SECONDS.toMillis(adRequest.failureBackoff);
        lastRequestTime = SystemClock.elapsedRealtime();

        // The response callback reads message and data.ads. Entries are queued only when message
        // equals "ok", and each entry needs a non-empty payload.
        AppContext.getAdNetworkClient().requestAds(slotId, zoneId, placementName, requestToken, adFormat, AdProvider.FACEBOOK_RTB.sdkName, (final String result) -> {
            hasNewPayload = false;
            // A null or empty result skips parsing and leaves hasNewPayload false.
            boolean jsonError = TextUtils.isEmpty(result);
            try {
                if (!jsonError) {
                    JSONObject response = new JSONObject(result);
                    // A missing message, data or ads field throws, and the rest of the response is
                    // dropped. Payloads already queued from earlier responses stay in the queue.
                    if ("ok".equals(response.get("message"))) {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray ads = data.getJSONArray("ads");
                        int size = ads.length();
                        for (int i = 0; i < size; ++i) {
                            try {
                                JSONObject ad = ads.getJSONObject(i);
                                String payload = ad.getString("payload");
                                // A missing or negative rank becomes null; for example, 3 stays 3
                                // and -1 becomes null.
                                int value = ad.optInt("rank", -1);
                                Integer rank = value < 0 ? null : value;

                                if (!TextUtils.isEmpty(payload)) {
                                    payloadQueue.addLast(Pair.create(payload, rank));
                                    hasNewPayload = true;
                                }
                            } catch (JSONException e) {
                                // ignore, try next one
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // ignore
            }
        });
    }

    @Override
    public AdRank resolveAd(com.facebook.ads.b nativeAd, AdRank fallback) {
        AdRank metadata;
        // Returns the rank stored in showAd for this ad, or the caller's fallback when there is
        // none.
        if ((metadata = payloadsByAd.get(nativeAd)) == null) {
            metadata = fallback;
        }
        return metadata;
    }

    @Override
    public boolean showAd(com.facebook.ads.b nativeAd) {
        boolean shouldShow = false;

        // For example, with a 10000 ms window and the last request at 50000 ms, any call before
        // 60000 ms returns false without touching the queue.
        if (hasNewPayload) {
            if ((lastRequestTime + payloadTimeoutMs) > SystemClock.elapsedRealtime()) {
                return false;
            }
        } else {
            if ((lastRequestTime + refillIntervalMs) > SystemClock.elapsedRealtime()) {
                return false;
            }
        }


        // Refills early: with one or no payloads left, a new request is sent and the clock is
        // reset. The remaining payload, if there is one, is still used below.
        if (payloadQueue.size() <= 1) {
            lastRequestTime = SystemClock.elapsedRealtime();
            AppContext.getAdNetworkClient().requestAds(slotId, zoneId, placementName, requestToken, adFormat, AdProvider.FACEBOOK_RTB.sdkName, (final String result) -> {
                hasNewPayload = false;
                boolean jsonError = TextUtils.isEmpty(result);
                try {
                    if (!jsonError) {
                        JSONObject response = new JSONObject(result);
                        if ("ok".equals(response.get("message"))) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray ads = data.getJSONArray("ads");
                            int size = ads.length();
                            for (int i = 0; i < size; ++i) {
                                try {
                                    JSONObject ad = ads.getJSONObject(i);
                                    String payload = ad.getString("payload");
                                    int value = ad.optInt("rank", -1);
                                    Integer rank = value < 0 ? null : value;

                                    if (!TextUtils.isEmpty(payload)) {
                                        payloadQueue.addLast(Pair.create(payload, rank));
                                        hasNewPayload = true;
                                    }
                                } catch (JSONException e) {
                                    // ignore, try next one
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // ignore
                }
            });
        }

        // The head payload goes to the ad's a(), and its rank is stored for resolveAd. An empty
        // queue returns false, which the loaders report as a load failure.
        if (!payloadQueue.isEmpty()) {
            Pair<String, Integer> impressionUrl = payloadQueue.removeFirst();
            nativeAd.a(impressionUrl.first);
            payloadsByAd.put(nativeAd, new RtbAdRank(impressionUrl.second));
            shouldShow = true;
        }

        return shouldShow;
    }
}
