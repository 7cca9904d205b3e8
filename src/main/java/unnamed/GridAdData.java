/*
 * Holds the row count, the column count and the parsed cells of a grid ad from the server
 * response.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

final class GridAdData extends AdFactory {
    private final int rowCount;
    private final int columnCount;
    private final SingleAdData[] ads;

    GridAdData(int rowCount, int columnCount, SingleAdData[] ads) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.ads = ads;
    }

    /**
     * Parses each element as a single ad that uses the shared response expiry. The order matches
     * the JSON array, and one bad element fails the whole grid with JSONException.
     */
    static SingleAdData[] parseAds(JSONArray data, long expirationTimestamp) throws JSONException {
        int length = data.length();
        SingleAdData[] result = new SingleAdData[length];
        for (int i = 0; i < length; i++) {
            result[i] = SingleAdData.parse(data.getJSONObject(i), expirationTimestamp);
        }

        return result;
    }

    @Override
    public final FeedItemBase createAd(AdProviderConfig config, String contentKey, int requestIndex) {
        throw new UnsupportedOperationException();
    }
}
