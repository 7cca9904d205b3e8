/*
 * Handles the reply to a focus-node href request. It builds a context menu from the hit result the
 * message carries, using the link URL, or the image source when the link is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

final class WeakMessageHandler extends Handler {
    // Use a weak reference to allow the webview to be garbage collected
    private final WeakReference<PullWebView> ownerRef;

    public WeakMessageHandler(PullWebView owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        PullWebView owner = ownerRef.get();

        // The owner may have been garbage collected
        if (owner == null) {
            return;
        }

        WebView.HitTestResult result = (WebView.HitTestResult) msg.obj;
        String link = msg.getData().getString("url"),
               imgUrl = msg.getData().getString("src");

        String url = TextUtils.isEmpty(link) ? imgUrl : link;

        owner.host.showContextMenu(new HitTestContent(owner, result, url, imgUrl, owner.getUrl()));
        // Marks the long press handled, so later moves of that gesture are swallowed until
        // ACTION_UP.
        owner.longPressHandled = true;
    }
}
