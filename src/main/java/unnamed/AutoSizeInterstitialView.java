/*
 * Full-width interstitial that puts the ad's content inside an InterstitialContentLayout centered
 * in this frame, with the close button and footer anchored to the content's bottom and no text
 * block over it. bindAd sizes the content from the ad's aspect ratio and caps it so a minimum
 * strip of screen height stays free. It then stores that height for getContentHeight().
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

final class AutoSizeInterstitialView extends BaseInterstitialView {
    /**
     * Read from the system display metrics once, when the class is loaded, so every instance
     * shares the same width.
     */
    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private int contentHeight;
    private final InterstitialContentLayout contentLayout;

    public AutoSizeInterstitialView(AdContext params, AdColors colors) {
        super(params, colors, true);
        this.contentLayout = new InterstitialContentLayout(params.context, params.contentView);
        // null means no text view is placed.
        this.contentLayout.layoutContent(params.footerView, params.closeButton, RelativeLayout.ALIGN_BOTTOM, null, false);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        addView(this.contentLayout, contentParams);
    }

    @Override // unnamed.BaseInterstitialView
    public final void bindAd(AdItem data, String adId, double aspectRatio) {
        super.bindAd(data, adId, aspectRatio);
        if (aspectRatio > 0.0d) {
            // The height fills the screen width less a margin on each side; e.g. width 1080,
            // margin 48 and ratio 1.5 give (1080 - 96) / 1.5 = 656.
            int requestedHeight = (int) (((double) (screenWidth - (margin << 1))) / aspectRatio);
            // If fewer than AdInterstitialContent.maxWidth pixels of screen height would remain,
            // the height shrinks to leave exactly that much; e.g. screen height 2000 and maxWidth
            // 1500 turn 656 into 500.
            if (ViewUtils.displayMetrics.heightPixels - requestedHeight < AdInterstitialContent.maxWidth) {
                requestedHeight = ViewUtils.displayMetrics.heightPixels - AdInterstitialContent.maxWidth;
            }
            this.contentLayout.setHeight(requestedHeight);
            // With a ratio of zero or below, the content keeps its wrap-content height and this
            // stays 0.
            this.contentHeight = requestedHeight;
        }
    }

    @Override // unnamed.BaseInterstitialView
    public final boolean hasSideLayout() {
        return true;
    }

    @Override // unnamed.BaseInterstitialView
    public final int getContentHeight() {
        return this.contentHeight;
    }
}
