/*
 * Exposes a WebViewHolder's web view through the script-host interface. The callback is stored as,
 * or cleared from, the view's pending touch action, and events are ignored.
 */
package unnamed;

final class WebViewDelegate implements ScriptHost {
  final WebViewHolder holder;

  private WebViewDelegate(WebViewHolder holder) {
    this.holder = holder;
  }

  /**
   * The byte argument is unused and only selects this constructor.
   */
  WebViewDelegate(WebViewHolder holder, byte ignored) {
    this(holder);
  }

  @Override
  public final JsWebView getView() {
    return holder.webView;
  }

  @Override
  public final void onEvent(ToggleItem2 event) {
  }

  @Override
  public final void setCallback(Runnable callback) {
    holder.webView.pendingTouchAction = callback;
  }

  @Override
  public final void clearCallback() {
    holder.webView.pendingTouchAction = null;
  }
}
