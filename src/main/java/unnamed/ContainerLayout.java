/*
 * Holds a WebViewContainer together with its left, top and right padding, all fixed at
 * construction and read through package-visible final fields.
 */
package unnamed;

import com.opera.android.browser.webview.WebViewContainer;

public final class ContainerLayout
{
    ContainerLayout(WebViewContainer container, int paddingLeft, int paddingTop, int paddingRight) {
        this.container    = container;
        this.paddingLeft  = paddingLeft;
        this.paddingTop   = paddingTop;
        this.paddingRight = paddingRight;
    }

    final WebViewContainer container;
    final int paddingLeft, paddingTop, paddingRight;
}
