package unnamed;

import android.webkit.WebView;

/** A long press on a web page's link or image: the context menu's target. */
public final class HitTestEvent implements Message2 {
    private final PullWebView view;
    private final int type;
    private final String extra;
    private final String imageUrl;
    private final String pageUrl;

    public HitTestEvent(PullWebView view, WebView.HitTestResult result, String pageUrl) {
        this(view, result, result.getExtra(), result.getType() == WebView.HitTestResult.IMAGE_TYPE ? result.getExtra() : null, pageUrl);
    }

    public HitTestEvent(PullWebView view, WebView.HitTestResult result, String url, String imageUrl, String pageUrl) {
        this.view = view;
        this.type = result.getType();
        this.extra = url;
        this.imageUrl = imageUrl;
        this.pageUrl = pageUrl;
    }

    public PullWebView getView() {
        return view;
    }

    @Override
    public boolean isLink() {
        return type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    @Override
    public boolean isImage() {
        return imageUrl != null;
    }

    @Override
    public boolean hasValidImageUrl() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getSourceUrl() {
        return pageUrl;
    }

    @Override
    public String getTitle() {
        return extra;
    }

    @Override
    public String getUrl() {
        return extra;
    }
}
