/*
 * A web client that marks the holder's page as loaded when a page finishes, then asks its script
 * injector to inject into the view's current URL. Page starts after that first finish notify the
 * injector through firePageLoadStarted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

abstract class PageLoadListener2 extends BaseWebViewClient {
  private final WebViewHolder holder;

  PageLoadListener2(String userAgent, WebViewHolder holder) {
    super(userAgent);
    this.holder = holder;
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);

    if (holder != null) {
      holder.pageLoaded = true;
      if (webView.getUrl() != null) {
        holder.viewController.injectScript(webView.getUrl());
      }
    }
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    super.onPageStarted(webView, url, favicon);

    if (holder != null && holder.pageLoaded) {
      holder.viewController.firePageLoadStarted();
    }
  }
}
