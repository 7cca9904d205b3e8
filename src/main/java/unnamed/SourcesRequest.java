/*
 * Image feed request for the sources endpoint, with the given ids sent as a sorted,
 * comma-separated list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

final class SourcesRequest extends ImageFeedRequest {
   SourcesRequest(ApiRequestExecutor requestQueue, RequestTimer timer, int imageWidth, int imageHeight, Set<Integer> ids) {
      super(requestQueue, timer, imageWidth, imageHeight, "/api/1.0/suggestions/sources");
      ArrayList<Integer> sortedIds = new ArrayList<>(ids);
      // Sorting makes the URL the same for a set in any iteration order, e.g. {7, 2, 5} gives
      // ids=2,5,7.
      Collections.sort(sortedIds);
      this.urlBuilder.appendQueryParameter("ids", TextUtils.join(",", sortedIds));
   }
}
