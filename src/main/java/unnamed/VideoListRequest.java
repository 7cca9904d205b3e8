/*
 * Loads one page of the video list for a video id. The path v1/video/listvideos/ plus the id, and
 * a page_no parameter, are appended after the base parameters. The request has no tracker and both
 * base flags off, and items are built without a source id.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import org.json.JSONException;

public class VideoListRequest extends LoadRequest {
    private static final String TAG = VideoListRequest.class.getSimpleName();
    private final int pageNumber;
    private final String videoId;

    public VideoListRequest(String videoId, int pageNumber, ApiRequestExecutor requester, DeviceIdRequest session, FeedSource urlBuilder) {
        super(requester, urlBuilder, session, null, false, false);
        this.videoId = videoId;
        this.pageNumber = pageNumber;
    }

    @Override
    protected final List<ContentItem> parseItems(ItemContainer data, String requestId) throws JSONException {
        return this.urlBuilder.buildItems(data, null);
    }

    @Override
    protected final void appendParams(Uri.Builder builder) {
        super.appendParams(builder);
        builder.appendEncodedPath("v1/video/listvideos").appendEncodedPath(this.videoId).appendQueryParameter("page_no", String.valueOf(this.pageNumber));
    }
}
