/*
 * Turns the ad server's JSON response into an AdServerConfig. parseConfig first reads the four
 * groups under clientParams into one SettingsBundle. It then builds a provider map from the
 * optional providers array, one PlacementConfig per entry of placements and one SlotConfig per
 * entry of spaces, using the private helpers. Required keys are read with get* calls, so a missing
 * or mistyped key throws JSONException and aborts the whole parse, while optional keys use opt*
 * calls with defaults. All methods are static and share no state between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {
    private static final String TAG = AdConfigParser.class.getSimpleName();

    /**
     * Returns null for a source that AdProvider.fromSource rejects with UnknownSourceException, so
     * the caller can drop that entry. Any other failure is rethrown as a JSONException naming the
     * string.
     */
    private static AdProvider parseProviderType(String str) throws JSONException {
        AdProvider provider = null;
        try {
            provider = AdProvider.fromSource(str);
        } catch (UnknownSourceException ignored) {
            // unsupported providers are skipped
        } catch (Throwable th) {
            throw new JSONException("Unknown ad provider type: " + str);
        }
        return provider;
    }

    /**
     * Builds one placement from its JSON object. accessId and label come from the top level of the
     * response, not from this object, and every key except maxTimeToCacheAdInMinutes is required.
     */
    private static PlacementConfig parsePlacement(JSONObject json, String accessId, String label) throws JSONException {
        int providerType;
        double averageEcpmInUsd = json.getDouble("averageEcpmInUsd");
        double ecpmModifierInUsd = json.getDouble("ecpmModifierInUsd");
        long id = json.getLong("id");
        String key = json.getString("key");
        // Defaults to -1 when the key is absent.
        int maxTimeToCacheAdInMinutes = json.optInt("maxTimeToCacheAdInMinutes", -1);
        String string = json.getString("type");
        // Matching ignores case and lowercases with Locale.US, so "RTB" maps to ProviderType.RTB
        // whatever the device locale is; any other value rejects the placement.
        switch (string.toLowerCase(Locale.US)) {
            case "online":
                providerType = ProviderType.ONLINE;
                break;
            case "sdk":
                providerType = ProviderType.SDK;
                break;
            case "rtb":
                providerType = ProviderType.RTB;
                break;
            default:
                throw new JSONException("Invalid provider type: " + string);
        }
        // The provider key is required even for online placements, and the raw string is kept in
        // the PlacementConfig alongside the resolved enum.
        String providerStr = json.getString("provider");
        // Online placements always get GB_ONLINE whatever the provider string says. This
        // fromSource call has no catch like the one in parseProviderType, so an exception from it
        // leaves this method and parseConfig.
        AdProvider provider = providerType == ProviderType.ONLINE ? AdProvider.GB_ONLINE : AdProvider.fromSource(providerStr);
        JSONArray jsonArray = json.getJSONArray("targetedSpaceNames");
        int length = jsonArray.length();
        // A name listed twice yields one entry, and an empty array gives an empty set; an unknown
        // name rejects the placement.
        EnumSet targetedSpaces = EnumSet.noneOf(AdSpace.class);
        for (int i = 0; i < length; i++) {
            String spaceName = jsonArray.getString(i);
            AdSpace space = AdSpace.fromName(spaceName);
            if (space == null) {
                throw new JSONException("Unknown ad space type: "
                        + spaceName);
            }
            targetedSpaces.add(space);
        }
        return new PlacementConfig(accessId, label, averageEcpmInUsd, ecpmModifierInUsd, id, key, providerStr, provider, targetedSpaces,
                providerType, maxTimeToCacheAdInMinutes);
    }

    /**
     * Builds the slot settings for one ad space and picks the SlotConfig subtype from the space
     * named in "name". slotStyle is parsed before the name is checked, so a bad style is reported
     * first.
     */
    private static SlotConfig parseAdSpace(JSONObject json) throws JSONException {
        String string = json.getString("name");
        AdSize adSize;
        try {
            adSize = AdSize.fromString(json.getString("slotStyle"));
        } catch (InvalidConfigException e) {
            throw new JSONException("Wrong slotStyle");
        }
        AdSpace space = AdSpace.fromName(string);
        if (space == null) {
            throw new JSONException("Unknown ad space type: " + string);
        }
        // Defaults to false and is passed to every subtype.
        boolean fillInView = json.optBoolean("fillInView", false);
        switch (space) {
            case MAIN_FEED:
            case VIDEO_DETAIL_FEED:
            // The three feed spaces share one layout: distanceBetweenSlots and firstSlotAtPosition
            // are required, and scrollControl is optional.
            case OTHER_FEED: {
                int distanceBetweenSlots = json.getInt("distanceBetweenSlots");
                int firstSlotAtPosition = json.getInt("firstSlotAtPosition");
                JSONObject scrollJson = json.optJSONObject("scrollControl");
                RatioEntry scrollControl;
                // When scrollControl is present, both dpSpeedLimit and speedAvgAlpha are required
                // inside it; when it is absent, the FeedConfig gets null.
                if (scrollJson != null) {
                    scrollControl = new RatioEntry(scrollJson.getInt("dpSpeedLimit"), scrollJson.getDouble("speedAvgAlpha"));
                } else {
                    scrollControl = null;
                }
                return new FeedConfig(space, distanceBetweenSlots, firstSlotAtPosition, adSize, scrollControl, fillInView);
            }
            case INTERSTITIAL: {
                List<String> arrayList = new ArrayList<>();
                JSONArray jsonArray = json.getJSONArray("partnerDomainKeywordBlacklist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(jsonArray.getString(i));
                }
                int maxCountPerDay = json.getInt("maxCountPerDay");
                int minIntervalInMinutes = json.getInt("minIntervalInMinutes");
                List<String> arrayList2 = new ArrayList<>();
                JSONArray jsonArray2 = json.getJSONArray("partnerDomainKeywordBlacklist");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    arrayList2.add(jsonArray2.getString(i));
                }
                return new InterstitialConfig(maxCountPerDay, minIntervalInMinutes, arrayList, arrayList2,
                        json.optBoolean("allowedForSameDomain", false), adSize, fillInView);
            }
            // The premium and reader-mode spaces carry only the size and fillInView.
            case PREMIUM:
                return new PremiumConfig(adSize, fillInView);
            case READER_MODE_BOTTOM:
                return new ReaderBottomConfig(adSize, fillInView);
            case READER_MODE_TOP:
                return new ReaderTopConfig(adSize, fillInView);
            // Reached for a space that AdSpace.fromName accepts but that has no slot layout here.
            default:
                throw new JSONException(
                        "Unknown ad space type: " + string);
        }
    }

    /**
     * Parses a full response. The raw response text and lastUpdateTime are stored unchanged in the
     * result, and a JSONException from any helper rejects the entire config rather than only one
     * placement or space.
     */
    public static AdServerConfig parseConfig(String response, long lastUpdateTime) throws JSONException {
        JSONObject json = new JSONObject(response);
        String accessId = json.getString("accessId");
        JSONObject clientParams = json.getJSONObject("clientParams");
        JSONObject requestParams = clientParams.getJSONObject("requestParams");
        JSONObject validityParams = clientParams.getJSONObject("validityParams");
        JSONObject generalParams = clientParams.getJSONObject("generalParams");
        JSONObject slotParams = clientParams.getJSONObject("slotParams");
        // All four parameter groups must exist, and every value here except the ones read with
        // opt* is required.
        int backOffInitialIntervalMs = requestParams.getInt("backOffInitialIntervalInMillis");
        int backOffMaxIntervalMs = requestParams.getInt("backOffMaxIntervalInMillis");
        int backOffMultiplier = requestParams.getInt("backOffMultiplier");
        int maxCachedAdCount = requestParams.getInt("maxCachedAdCount");
        int maxConcurrentRequestCount = requestParams.getInt("maxConcurrentRequestCount");
        // The only optional request parameter; it defaults to 500 ms.
        long rtbBidTimeoutMs = requestParams.optLong("rtbBidTimeoutMs", 500L);
        int maxOpportunityCount = validityParams.getInt("maxOpportunityCount");
        int maxTimeMs = validityParams.getInt("maxTimeInMillis");
        // Both general values become null when absent, and are passed on that way to
        // SettingsBundle.
        String ipCountry = generalParams.optString("ipCountry", null);
        String serverAbGroup = generalParams.optString("serverAbGroup", null);
        long minTimeToReplaceMs = slotParams.getLong("minTimeToReplaceOutOfScreenAdInMillis");
        SettingsBundle settingsBundle = new SettingsBundle(backOffInitialIntervalMs, backOffMaxIntervalMs, backOffMultiplier,
                maxCachedAdCount, maxConcurrentRequestCount, maxOpportunityCount, maxTimeMs, rtbBidTimeoutMs, ipCountry,
                minTimeToReplaceMs, serverAbGroup);
        // The providers array is optional; without it the map stays empty.
        JSONArray providers = json.optJSONArray("providers");
        Map enumMap = new EnumMap<>(AdProvider.class);
        int i;
        JSONObject providerJson;
        AdProvider provider;
        if (providers != null) {
            for (i = 0; i < providers.length(); i++) {
                SpaceConfig spaceConfig = null;
                providerJson = providers.getJSONObject(i);
                // Provider types that parseProviderType turns into null are skipped instead of
                // failing the parse. The per-provider concurrency value defaults to 1.
                provider = parseProviderType(providerJson.getString("providerType"));
                if (provider != null) {
                    spaceConfig = new SpaceConfig(provider, providerJson
                            .optInt("maxConcurrentReqeusts", 1));
                }
                if (spaceConfig != null) {
                    // Keyed by the SpaceConfig's space, so a later entry with the same key
                    // replaces an earlier one.
                    enumMap.put(spaceConfig.space, spaceConfig);
                }
            }
        }
        JSONArray jsonArray = json.getJSONArray("placements");
        List<PlacementConfig> placements = new ArrayList<>(jsonArray.length());
        for (int i2 = 0; i2 < jsonArray.length(); i2++) {
            // The SettingsBundle must exist before this loop because each placement takes its
            // label from it.
            placements.add(parsePlacement(jsonArray.getJSONObject(i2), accessId, settingsBundle.labels.second /* serverAbGroup */));
        }
        jsonArray = json.getJSONArray("spaces");
        List<SlotConfig> spaces = new ArrayList<>(jsonArray.length());
        for (i = 0; i < jsonArray.length(); i++) {
            spaces.add(parseAdSpace(jsonArray.getJSONObject(i)));
        }
        return new AdServerConfig(response, lastUpdateTime, accessId, placements, spaces, enumMap, settingsBundle);
    }
}
