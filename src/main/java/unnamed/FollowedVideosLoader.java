package unnamed;

import android.net.Uri;

import java.util.List;

import org.json.JSONException;

/**
 * Loads one page of videos from followed publishers.
 */
public class FollowedVideosLoader extends LoadRequest {
  private static final String TAG = FollowedVideosLoader.class.getSimpleName();
  private final int pageNo;

  public FollowedVideosLoader(int pageNo, ResponseHandler3 httpClient,
      DeviceIdRequest deviceIdRequest, FeedSource2 feedSource) {
    super(httpClient, feedSource, deviceIdRequest, null, false, false);

    this.pageNo = pageNo;
  }

  @Override protected final List<ContentItem> parseItems(FeedResponse response, String feedName)
      throws JSONException {
    // The feed name is ignored; parsing always passes null.
    return this.parser.parse(response, null);
  }

  @Override protected final void configureUri(Uri.Builder builder) {
    super.configureUri(builder);

    // The page number is sent as the page_no query parameter.
    builder.appendEncodedPath("v1/video/followedvideos")
        .appendQueryParameter("page_no", String.valueOf(this.pageNo));
  }
}
