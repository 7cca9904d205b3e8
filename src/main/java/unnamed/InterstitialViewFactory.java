/*
 * Chooses and builds a native interstitial layout for the first ad item, then binds that item
 * before returning the view.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;

public final class InterstitialViewFactory {
    public static BaseInterstitialView create(AdContext params) {
        AdColors theme;
        // Layout type 1 picks the light theme; any other value picks the dark one.
        if (params.layoutType == 1) {
            theme = params.adData.themes.light;
        } else {
            theme = params.adData.themes.dark;
        }
        // Only the first item is used; an empty item list makes get(0) throw
        // IndexOutOfBoundsException.
        AdItem data = Collections.unmodifiableList(params.adData.items).get(0);
        double aspectRatio = AdLayoutRules.aspectRatio(data);
        boolean canBuyNow = Collections.unmodifiableList(params.adData.items).get(0).interactive;
        boolean canShowBottomBar = AdLayoutRules.fitsBottomBar(params.layoutType, params.topOffset, aspectRatio);
        ClickAction clickAction = ClickActions.create(params.context, params.adManager, "", Uri.parse(Collections.unmodifiableList(params.adData.items).get(0).link.url), new HashMap());
        BaseInterstitialView adView;
        // Items that are not interactive, or whose action is not a WebClickAction, get the
        // bottom-bar layout when AdLayoutRules allows it and the centered one otherwise. The rest
        // get the auto-size layout for type 1 and the side-by-side layout for any other type.
        if (!canBuyNow || clickAction == null || !(clickAction instanceof WebClickAction)) {
            if (canShowBottomBar) {
                boolean isLandscape;
                // Only layout type 2 gives the bottom bar its row arrangement.
                if (params.layoutType == 2) {
                    isLandscape = true;
                } else {
                    isLandscape = false;
                }
                adView = new BottomBarInterstitial(params, theme, isLandscape);
            } else {
                adView = new CenteredInterstitialView(params, AdLayoutRules.isNarrow(aspectRatio), theme);
            }
        } else if (params.layoutType == 1) {
            adView = new AutoSizeInterstitialView(params, theme);
        } else {
            adView = new SideBySideInterstitialView(params, theme);
        }
        adView.bindAd(data, params.adData.placementId, aspectRatio);
        return adView;
    }
}
