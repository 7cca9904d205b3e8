/*
 * Loads the category manifest from the HTTP cache or else over the network, and reports it through
 * a ManifestCallback. fetchManifest builds the request URL and a normalized cache key. A cached
 * body is parsed with isCached true; a network response is stored under that key and parsed with
 * isCached false. parseManifest turns the JSON into FeedType categories, an optional CityList and
 * the current city id, and each shown failure path reports null categories.
 */
package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifestFetcher extends BaseApi {
    private static final String TAG = ManifestFetcher.class.getSimpleName();
    private final ApiRequestExecutor httpClient;
    final HttpCache cache;

    public ManifestFetcher(ApiRequestExecutor httpClient,
                           DeviceIdRequest deviceIdRequest,
                           HttpCache cache) {
        super(deviceIdRequest);
        this.httpClient = httpClient;
        this.cache = cache;
    }

    /**
     * Copies id, name and enabled from each hot category into a FeedType, keeping their order.
     */
    private static List<FeedType> toCategories(List<HotCategory> hotCategories) {
        List<FeedType> categories = new ArrayList<>();
        for (HotCategory hc : hotCategories) {
            categories.add(new FeedType(hc.id, hc.name, hc.enabled));
        }
        return categories;
    }

    static void parseFetchedManifest(JSONObject json, ManifestCallback callback) {
        parseManifest(false, json, callback);
    }

    static void parseManifest(boolean isCached,
                              JSONObject json,
                              ManifestCallback callback) {
        try {
            // The value is unused, but getString throws when the key is missing, which sends the
            // manifest to the failure callback.
            json.getString("version");

            HotCategoryList hotCategories = HotCategoryList
                .fromJsonArray(json.getJSONArray("categories"));
            CityList cityList = null;
            // Optional: without city_list the callback receives a null CityList, while an empty
            // array gives an empty one.
            JSONArray cityArray = json.optJSONArray("city_list");
            if (cityArray != null) {
              List<City> cities = new ArrayList<>();
              if (cityArray.length() > 0) {
                for (int i = 0; i < cityArray.length(); i++) {
                  cities.add(City.fromJson(cityArray.getJSONObject(i)));
                }
              }
              cityList = new CityList(cities);
            }
            // A missing cur_city_id yields null rather than an empty string.
            String cityName = json.optString("cur_city_id", null);

            callback.onManifestLoaded(
                isCached,
                ManifestFetcher.toCategories(hotCategories.items),
                cityList,
                cityName);
        } catch (JSONException e) {
            callback.onManifestLoaded(isCached, null, null, null);
        }
    }

    public final void fetchManifest(final ManifestCallback callback) {
        Uri.Builder baseUri = buildBaseUri();
        baseUri.appendEncodedPath("v1/category/manifestv2");

        final String url = baseUri.build().toString();
        Uri uri = Uri.parse(url);

        // The cache key is the URL without the ac parameter, with sorted query parameters.
        // The original URL is used for the request to the server.
        Uri.Builder b = uri.buildUpon();
        // For example, a query of b=2&ac=9&a=1 gives a key with the query a=1&b=2.
        b.clearQuery();
        List<String> queryNames = new LinkedList<>(uri.getQueryParameterNames());
        Collections.sort(queryNames); // stable sort
        for (String name : queryNames) {
            if (!name.equals("ac")) {
                b.appendQueryParameter(name, UrlUtils.getQueryParameterOrNull(uri, name));
            }
        }
        final String requestUrl = b.build().toString();

        // 1. Check cache, if nothing found send http request.
        if (cache != null) {
            HttpResponse response = cache.get(requestUrl);
            if (response != null) {
                try {
                    InputStream stream = response.getStream();
                    if (stream != null) {
                        try {
                            String content = IoUtils.readUtf8String(stream);

                            try {
                                JSONObject json = new JSONObject(content);
                                parseManifest(true, json, callback);
                            } catch (JSONException e) {
                                callback.onManifestLoaded(true, null, null, null);
                            }
                        } finally {
                            IoUtils.closeQuietly((Closeable) stream);
                        }

                        // Returns only after a cached stream was read; a null stream or an
                        // IOException falls through to the network request.
                        return;
                    }
                } catch (IOException e) {
                    // continue flow
                }
            }
        }

        JsonApiRequest request = new JsonApiRequest(url);
        httpClient.onRequestSent(request, new JsonCallback(){
            @Override
            public final void onSuccess(HttpResponse response, JSONObject json) {
                if (cache != null) {
                    // Stored under the normalized key, so a later fetch whose URL differs only in
                    // ac or parameter order finds it.
                    cache.put(
                        requestUrl,
                        HttpMethod2.GET,
                        response);
                }
                ManifestFetcher.parseManifest(false, json, callback);
            }

            @Override
            public final void onResult(boolean successful, String result) {
                // Reported as a failed, uncached load whatever successful holds.
                callback.onManifestLoaded(false, null, null, null);
            }
        });
    }
}
