/*
 * Loads one page of followed videos by adding the endpoint path and page number to the base
 * request, and builds items without a feed name.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import org.json.JSONException;

public class FollowedVideosLoader extends LoadRequest {
  private static final String TAG = FollowedVideosLoader.class.getSimpleName();
  private final int pageNo;

  public FollowedVideosLoader(int pageNo, ApiRequestExecutor httpClient,
      DeviceIdRequest deviceIdRequest, FeedSource feedSource) {
    super(httpClient, feedSource, deviceIdRequest, null, false, false);

    this.pageNo = pageNo;
  }

  @Override protected final List<ContentItem> parseItems(ItemContainer response, String feedName)
      throws JSONException {
    return this.urlBuilder.buildItems(response, null);
  }

  /**
   * super.appendParams runs first, so the path segment comes after whatever it added; e.g. page 2
   * adds v1/video/followedvideos with page_no=2.
   */
  @Override protected final void appendParams(Uri.Builder builder) {
    super.appendParams(builder);

    builder.appendEncodedPath("v1/video/followedvideos")
        .appendQueryParameter("page_no", String.valueOf(this.pageNo));
  }
}
