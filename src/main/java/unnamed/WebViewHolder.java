/*
 * Creates a configured web view and adds it to the container. It then builds the password script
 * injector around a delegate that points back at this holder. pageLoaded starts false.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

final class WebViewHolder {
  final ConfiguredWebView webView;
  final PasswordScriptInjector viewController;
  boolean pageLoaded;

  WebViewHolder(Context context, ViewGroup container, WindowEventListener windowEventListener) {
    webView = new ConfiguredWebView(context, new BaseChromeClient(windowEventListener));
    container.addView(webView);
    viewController = new PasswordScriptInjector(new WebViewDelegate(this, (byte)0));
  }
}
