/*
 * Parses an ad server JSON response into feed ads. Each entry in "ads" becomes an AdFactory chosen
 * by its adType (grid or single). All factories share the response's expirationTimestamp. Each
 * factory then builds a FeedItemBase, using a request index taken from a static counter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser {
    /**
     * Shared across all calls and incremented once for each factory.
     */
    private static int requestIndex;

    static List parseResponse(AdProviderConfig config, String contentKey, String jsonText) throws JSONException {
        JSONObject json = new JSONObject(jsonText);
        long expirationTimestamp = json.getLong("expirationTimestamp");
        JSONArray adJson = json.getJSONArray("ads");
        int size = adJson.length();
        List<AdFactory> factories = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject adData = adJson.getJSONObject(i);
            AdFactory factory;
            // An adType other than SINGLE or GRID throws IllegalArgumentException from fromValue,
            // so the default branch is not reached with the two current types. Any JSONException
            // aborts the whole parse.
            switch (AdType2.fromValue(adData.getString("adType"))) {
                case GridAd:
                    int rowCount = adData.getInt("rowCount");
                    int columnCount = adData.getInt("columnCount");
                    SingleAdData[] grid = GridAdData.parseAds(adData.getJSONArray("ads"), expirationTimestamp);
                    factory = new GridAdData(rowCount, columnCount, grid);
                    break;
                case SingleAd:
                    factory = SingleAdData.parse(adData, expirationTimestamp);
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown ad type.");
            }

            factories.add(factory);
        }

        // Factories that fail to build an ad yield null
        return CollectionUtils.map(factories, factory -> {
            FeedItemBase ad = null;
            try {
                // The index advances even when createAd throws, so a failed factory still uses up
                // a number.
                ad = factory.createAd(config, contentKey, requestIndex++);
            } catch (Exception ignore) {}
            return ad;
        });
    }
}
