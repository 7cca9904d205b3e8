/*
 * Wraps a WebView hit-test result as a context menu target. Link, image and edit-text questions
 * are answered from the result type, while plain text, download and source-URL queries are fixed
 * at false or null. All text values are fixed at construction; only isNotEditable queries the host
 * view live.
 */
package unnamed;

import android.text.Editable;
import android.webkit.WebView;

final class HitTestContent implements ContextMenuTarget {
    final PullWebView host;

    private final String imageUrl;
    private final String title;
    private final String extra;
    private final String displayText;
    private final int type;
    private final boolean hasImageUrl;

    public HitTestContent(PullWebView host, WebView.HitTestResult hitTestResult, String str) {
        // With no separate image URL given, the hit-test extra serves as both the extra and the
        // image URL.
        this(host, hitTestResult, hitTestResult.getExtra(), hitTestResult.getExtra(), str);
    }

    public HitTestContent(PullWebView host, WebView.HitTestResult hitTestResult, String str, String str2, String str3) {
        this.host = host;
        this.extra = str;
        this.imageUrl = str2;
        this.type = hitTestResult.getType();
        // The display text is computed once from the extra by UrlUtils.getDataUriMimeType, not on
        // each call.
        this.displayText = UrlUtils.getDataUriMimeType(this.extra);
        this.title = str3;
        // hasValidImageUrl later returns this precomputed FileUtils2.isMediaType check rather than
        // a fresh one.
        this.hasImageUrl = FileUtils2.isMediaType(this.imageUrl);
    }

    @Override
    public final boolean isLink() {
        // A linked image counts as a link and also as an image.
        return type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }

    @Override
    public final boolean isImage() {
        return type == 5 || type == 8;
    }

    @Override
    public final boolean hasValidImageUrl() {
        return hasImageUrl;
    }

    @Override
    public final boolean isEditText() {
        return type == WebView.HitTestResult.EDIT_TEXT_TYPE;
    }

    @Override
    public final boolean isPlainText() {
        return false;
    }

    @Override
    public final boolean isNotEditable() {
        // Reads the host's editable text through invokeTextViewMethod; a null result means the
        // target cannot be edited.
        return ((Editable) host.invokeTextViewMethod("getEditableText")) == null;
    }

    @Override
    public final boolean isDownloadable() {
        return false;
    }

    @Override
    public final TabContentView getTabInfo() {
        // The tab comes from the host view's own host field, so this target keeps no tab reference
        // of its own.
        return host.host;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final String getSourceUrl() {
        return null;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getExtra() {
        return extra;
    }

    @Override
    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public final String getDisplayText() {
        return displayText;
    }

    @Override
    public final void release() {
    }
}
