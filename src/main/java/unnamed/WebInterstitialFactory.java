/*
 * Builds a WebInterstitialView for the first ad item, or returns null when that item cannot open a
 * landing page in the web view. On success it binds the item's headline and body, together with
 * the view's landing URL, into the end card's text block.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;

public final class WebInterstitialFactory {
    public static InterstitialView createWebView(AdContext params, int availableWidth, int availableHeight, boolean hasPreloadedContent) {
        WebInterstitialView webInterstitialView;
        AdColors theme;
        if (params.layoutType == 1) {
            theme = params.adData.themes.light;
        } else {
            theme = params.adData.themes.dark;
        }
        AdItem data = Collections.unmodifiableList(params.adData.items).get(0);
        // The action is built with the placement id and two boolean flags; the native factory
        // passes an empty id and no flags.
        ClickAction clickAction = ClickActions.create(params.context, params.adManager, params.adData.placementId, Uri.parse(Collections.unmodifiableList(params.adData.items).get(0).link.url), new HashMap(), false, true);
        // Returns null unless the item is interactive and its action is a NavigateClickAction; the
        // cast below relies on this check.
        if (!(Collections.unmodifiableList(params.adData.items).get(0).interactive && (clickAction instanceof NavigateClickAction))) {
            return null;
        }
        webInterstitialView = new WebInterstitialView(params, theme, availableWidth, availableHeight, (NavigateClickAction) clickAction, hasPreloadedContent);
        AdInterstitialContainer interstitialContainer = webInterstitialView.endCardView;
        String text = data.text.headline;
        String action = data.text.body;
        // The landing URL is the ad meta's click URL, copied in the view's constructor.
        String destination = webInterstitialView.landingUrl;
        interstitialContainer.content.textBlock.bindText(text, action, destination, false, false);
        return webInterstitialView;
    }
}
