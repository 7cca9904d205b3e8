/*
 * Turns a server ad response JSON string into an immutable AdResponse, or null when it cannot be
 * used. parse checks the "ret" status and builds one provider config per entry of the "deliveries"
 * array by its "type", silently dropping entries that fail to parse. removeUnavailable then drops
 * gb entries outside their date window and SDK-based entries whose format flag is off. A result
 * always holds at least one delivery and is stamped with SystemClock.elapsedRealtime(). Example:
 * entries of sdk with a GB source, an expired gb and an rtb with its flag on give a response
 * holding only the rtb entry.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponse {

    private static final String TAG = AdResponse.class.getSimpleName();

    /** 30 minutes */
    /** Called by the native ad's AdChoices view before a clickable ad shows; responses keep no state to ready. */
    public static void init() {
    }

    /**
     * A span of 1,800,000 ms; receivedAt is taken from elapsedRealtime, so an age check against it
     * must use that clock, not System.currentTimeMillis.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final String accessId;
    public final boolean concurrent;
    public final boolean disableCache;
    public final boolean disableFallback;
    public final List<AdProviderConfig> deliveries;
    /**
     * Milliseconds since boot, deep sleep included; unaffected by changes to the device clock.
     */
    public final long receivedAt;

    /**
     * Wraps the given list in a read-only view without copying, so the caller must not change it
     * afterwards; parse hands over a list it no longer touches.
     */
    private AdResponse(String accessId, boolean concurrent, boolean disableCache,
            boolean disableFallback, List<LegacyAdProviderConfig> deliveries, long receivedAt) {
        this.accessId = accessId;
        this.concurrent = concurrent;
        this.disableCache = disableCache;
        this.disableFallback = disableFallback;
        this.deliveries = Collections.unmodifiableList(deliveries);
        this.receivedAt = receivedAt;
    }

    /**
     * Removes entries in place through the iterator, so the caller's list changes; entries of any
     * other config type pass through untouched.
     */
    private static void removeUnavailable(List<LegacyAdProviderConfig> deliveries) {
        Iterator<LegacyAdProviderConfig> it = deliveries.iterator();

        while (it.hasNext()) {
            LegacyAdProviderConfig delivery = it.next();

            // Only direct (gb) deliveries carry a delivery window; the others are always in it.
            if (delivery instanceof GbAdProvider && !((GbAdProvider) delivery).caps.isWithinWindow()) {
                it.remove();
                continue;
            }

            // Also matches RtbAdProvider and OnlineAdProvider, which extend SdkAdProvider, so
            // their formats are flag-checked too.
            if (delivery instanceof SdkAdProvider) {
                AdFormat adFormat = ((SdkAdProvider) delivery).format;
                FeatureFlag featureFlag = FeatureFlags.findFlag(adFormat.flagName);

                // A format with no registered flag throws IllegalStateException, which parse does
                // not catch, so it reaches parse's caller.
                if (featureFlag == null) {
                    throw new IllegalStateException("No flag: " + adFormat.flagName);
                }
                if (!featureFlag.isEnabled()) {
                    it.remove();
                    continue;
                }
            }
        }
    }

    /**
     * Returns null for malformed JSON, a non-"ok" status, no parsable delivery, all deliveries
     * unavailable or a missing "concurrent" field; opid and adStyle are only forwarded to each
     * delivery.
     */
    public static AdResponse parse(final String responseJson, final String opid,
            AdStyleKind adStyle) {
        AdResponse ret;

        try {
            final JSONObject rootJsonObj = new JSONObject(responseJson);

            ret = null; // not available by default
            // A missing "ret" throws JSONException and yields null; any other value, including a
            // non-string, skips the block and keeps ret null.
            if ("ok".equals(rootJsonObj.get("ret"))) {
                JSONObject dataJsonObj = rootJsonObj.getJSONObject("dat");
                String accessId = dataJsonObj.getString("accessID");
                final JSONArray deliversJsonArray = dataJsonObj.getJSONArray("deliveries");
                List<LegacyAdProviderConfig> deliveries = new ArrayList<>(deliversJsonArray.length());
                // Optional and false when absent; read once and passed into every delivery's
                // DeliveryArgs.
                boolean disableCache = dataJsonObj.optBoolean("disableCache");

                for (int i = 0; i < deliversJsonArray.length(); i++) {
                    // These two reads sit outside the per-entry try, so an entry that is not an
                    // object or lacks "type" makes the whole response null rather than being
                    // skipped.
                    JSONObject deliveryJsonObj = deliversJsonArray.getJSONObject(i);
                    String deliveryType = deliveryJsonObj.getString("type");

                    // Any JSONException or IllegalArgumentException thrown from here on, including
                    // unknown enum values and unparsable dates, drops only this entry.
                    try {
                        DeliveryArgs adArgs =
                                new DeliveryArgs(deliveryJsonObj, opid, accessId, disableCache,
                                        adStyle, deliveryType);

                        LegacyAdProviderConfig adProviderConfig;
                        switch (adArgs.type) {
                            case "sdk": {
                                JSONObject json = adArgs.json;
                                AdProvider sdkSource = AdProvider
                                        .fromSource(json.getString("sdkSource"));
                                String plcKey = json.getString("sdkPlcKey");
                                AdFormat format = AdFormat.fromPath(json.optString("format"));

                                // GB is refused as an sdk source; the exception drops only this
                                // entry.
                                if (sdkSource == AdProvider.GB) {
                                    throw new IllegalArgumentException();
                                }
                                // With the test-ads flag on, ADMOB keys for the listed formats are
                                // replaced by the fixed keys below; other formats and sources keep
                                // the server key.
                                if (FeatureFlags.useAdMobTestAds.isEnabled() && sdkSource == AdProvider.ADMOB) {
                                    switch (format) {
                                        case NATIVE:
                                            plcKey = "ca-app-pub-0000000000000000~0000000000";
                                            break;
                                        case BANNER_SMALL:
                                        case BANNER_MEDIUM:
                                            plcKey = "ca-app-pub-0000000000000000~0000000000";
                                            break;
                                        case INTERSTITIAL:
                                            plcKey = "ca-app-pub-0000000000000000~0000000000";
                                            break;
                                        case REWARDED_VIDEO:
                                            plcKey = "ca-app-pub-0000000000000000~0000000000";
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // Rank defaults to 50 and validity to the source's own ttlMinutes
                                // when the keys are absent.
                                adProviderConfig = new SdkAdProvider(
                                        adArgs.auid,
                                        adArgs.crid,
                                        json.getString("id"),
                                        sdkSource,
                                        format,
                                        plcKey,
                                        json.optInt("rank", 50),
                                        adArgs.disableCache,
                                        adArgs.adStyle,
                                        json.optInt("validity", sdkSource.ttlMinutes)
                                );
                                break;
                            }
                            case "gb": {
                                JSONObject json = adArgs.json;
                                List<String> impTrackers = GbAdProvider.parseList(json, "gbImpress");
                                List<String> clkTrackers = GbAdProvider.parseList(json, "gbClickTracker");
                                // isNull is true for both a missing key and a JSON null, so either
                                // gives a null attribution.
                                String attribution = json.isNull("gbAttribution") ? null
                                        : json.optString("gbAttribution", null);
                                // Defaults when absent: gbRank 0, gbScore -1, both ping delays 0,
                                // gbShowCTA true and validity 0, which the GbAdProvider
                                // constructor turns into the GB provider's TTL; DeliveryCaps
                                // throws JSONException on an unparsable date.
                                adProviderConfig = new GbAdProvider(
                                        adArgs.auid,
                                        adArgs.crid,
                                        json.getString("id"),
                                        json.optInt("gbRank", 0),
                                        adArgs.disableCache,
                                        json.getString("gbSource"),
                                        MediaType.fromValue(json.getString("gbMedia")),
                                        json.getString("gbCreative"),
                                        json.getString("gbIcon"),
                                        json.getString("gbTitle"),
                                        json.getString("gbIntro"),
                                        json.getString("gbButton"),
                                        json.optInt("gbScore", -1),
                                        json.optString("gbSize"),
                                        OpenType.fromId(json.getInt("gbOpen")),
                                        json.getString("gbClick"),
                                        json.optInt("cPingDelay"),
                                        RenderType.fromValue(json.optInt("pingType", RenderType.DEFAULT.value)),
                                        impTrackers,
                                        json.optInt("iPingDelay"),
                                        clkTrackers,
                                        new DeliveryCaps(json),
                                        adArgs.adStyle,
                                        attribution,
                                        json.optBoolean("gbShowCTA", true),
                                        json.optInt("validity", 0)
                                );
                                break;
                            }
                            case "rtb": {
                                JSONObject json = adArgs.json;
                                AdProvider sdkSource = AdProvider
                                        .fromSource(json.getString("sdkSource"));
                                // Same GB refusal as for sdk entries.
                                if (sdkSource == AdProvider.GB) {
                                    throw new IllegalArgumentException();
                                }
                                adProviderConfig = new RtbAdProvider(
                                        adArgs.auid,
                                        adArgs.crid,
                                        json.getString("id"),
                                        sdkSource,
                                        AdFormat.fromPath(json.optString("format")),
                                        json.getString("sdkPlcKey"),
                                        json.optInt("rank", 50),
                                        adArgs.disableCache,
                                        adArgs.adStyle,
                                        json.getString("bidEndpoint"),
                                        json.optInt("validity", sdkSource.ttlMinutes),
                                        json.optInt("successBackoff", 0),
                                        json.optInt("failureBackoff", 10)
                                );
                                break;
                            }
                            case "online": {
                                JSONObject json = adArgs.json;
                                // The provider is fixed by OnlineAdProvider, so "sdkSource" is
                                // kept as a raw string and never resolved; rank defaults to 0 and
                                // validity to the GB TTL.
                                adProviderConfig = new OnlineAdProvider(
                                        adArgs.auid,
                                        adArgs.crid,
                                        json.getString("id"),
                                        json.optInt("rank", 0),
                                        adArgs.disableCache,
                                        adArgs.adStyle,
                                        json.optInt("validity", AdProvider.GB.ttlMinutes),
                                        json.getString("sdkSource"),
                                        json.getString("sdkPlcKey"),
                                        json.optInt("successBackoff", 0),
                                        json.optInt("failureBackoff", 10)
                                );
                                break;
                            }

                            default:
                                // don't add not supported ad delivery type
                                throw new IllegalArgumentException(adArgs.type);
                        }

                        // Reached only when the entry parsed fully, so a half-built config is
                        // never added.
                        deliveries.add(adProviderConfig);
                    } catch (JSONException | IllegalArgumentException e) {
                        // an invalid delivery is skipped
                    }
                }
                // Checked before filtering: an array with no parsable entry ends in the outer
                // catch, while entries that parse but are all unavailable return null below; both
                // give null.
                if (deliveries.isEmpty()) {
                    throw new JSONException("not any valid ad provider");
                }

                // if ad provider is unavailable - like removed or flag disabled - should remove it
                removeUnavailable(deliveries);

                // all ad providers are unavailable
                if (deliveries.isEmpty()) {
                    return ret;
                }

                // Required, but read only after filtering, so its absence matters only when some
                // delivery survives; it then makes the result null.
                boolean concurrent = dataJsonObj.getBoolean("concurrent");
                boolean disableFallback = dataJsonObj.optBoolean("disableFallback");

                // ret stays null on every path that does not reach here.
                ret = new AdResponse(
                        accessId, concurrent, disableCache, disableFallback, deliveries,
                        SystemClock.elapsedRealtime());
            }
        } catch (JSONException | IllegalArgumentException e) {
            // Covers malformed root JSON, a missing "dat", "accessID" or "deliveries", and the
            // empty-list exception above.
            ret = null;
        }

        return ret;
    }
}
