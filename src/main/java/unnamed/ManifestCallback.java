/*
 * Receives manifest results; null categories means loading or parsing failed.
 */
package unnamed;

import java.util.List;

interface ManifestCallback {
  void onManifestLoaded(boolean isCached,
                      List<FeedType> categories,
                      CityList cityList,
                      String cityName);
}
