/*
 * NativeAdHolder applies this filter to each view under the card when the expanded click area is
 * on. Views it does not spare lose both click and long-click, so their taps no longer stop at
 * them.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import com.google.android.gms.ads.formats.NativeAdView;

/**
 * Makes the ad's inner views non-clickable, except the root, the CTA button, ad markers and
 * small views at the top-right corner of the ad view.
 */
final class ViewClickabilityFilter implements Consumer2 {
    private final NativeAdHolder owner;
    private final View container;
    private final View button;

    ViewClickabilityFilter(NativeAdHolder owner, View container, View button) {
        this.owner = owner;
        this.container = container;
        this.button = button;
    }

    @Override
    public void accept(Object o) {
        NativeAdHolder owner = this.owner;
        View container = this.container;
        View button = this.button;
        View view = (View) o;

        // The card, the CTA and AdChoices views keep their clickability untouched.
        if ((view == container) ||
                (view == button) ||
                (view instanceof AdChoicesView)) return;

        boolean enable = false;

        NativeAdView adView = owner.adBinder.getAdView();
        // The ad view itself and views outside it always become non-clickable.
        if ((view != adView) && ViewUtils.isDescendantOf(view, adView)) {
            int w = view.getWidth();
            int h = view.getHeight();
            if (w >= 10 && h >= 10) {
                if (h <= NativeAdHolder.buttonSizePx) {
                    // Get view's position in the ad view
                    Point xy = ViewUtils.getOffsetInAncestor(view, adView);
                    // Example with marginPx 30 and a 1000px ad view: a 60x60 view at (920, 20)
                    // stays clickable, since 920+60+30 is 1010, at least 1000, and 20 is no more
                    // than 30.
                    if ((xy.x + w + NativeAdHolder.marginPx >= adView.getWidth())
                            && (xy.y <= NativeAdHolder.marginPx)) {
                        enable = true;
                    }
                }
            }
        }

        // Views are only made non-clickable here, never re-enabled.
        if (!enable) {
            view.setClickable(false);
            view.setLongClickable(false);
        }
    }
}
