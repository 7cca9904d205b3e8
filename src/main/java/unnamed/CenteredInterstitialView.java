/*
 * Centers a rounded content block in the space above a full-width call-to-action button pinned to
 * the bottom, with the text container under or over the block. The narrow flag decides where
 * InterstitialContentLayout places the text and is also passed to the base constructor. bindAd
 * sets the content height from the aspect ratio.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class CenteredInterstitialView extends BaseInterstitialView {
    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private final InterstitialContentLayout contentLayout;

    public CenteredInterstitialView(AdContext params, boolean isNarrow, AdColors colors) {
        // isNarrow reaches the text container's constructor through the base class as its third
        // flag.
        super(params, colors, isNarrow);
        this.contentLayout = new InterstitialContentLayout(params.context, params.contentView);
        // The close button is anchored with ALIGN_PARENT_TOP against the content view's id. The
        // text container goes to the content layout, which either stacks it over the content's
        // lower edge or puts it below.
        this.contentLayout.layoutContent(params.footerView, params.closeButton, RelativeLayout.ALIGN_PARENT_TOP, this.adContentView, isNarrow);
        android.widget.RelativeLayout.LayoutParams ctaParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ctaParams.setMargins(margin, margin, margin, margin);
        // The params are set on the button itself because the later addView(ctaButton) passes none
        // and uses the view's own.
        this.ctaButton.setLayoutParams(ctaParams);
        FrameLayout contentHolder = new FrameLayout(params.context);
        android.widget.RelativeLayout.LayoutParams contentHolderParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The holder fills the space over the button.
        contentHolderParams.addRule(RelativeLayout.ABOVE, this.ctaButton.getId());
        contentHolder.setLayoutParams(contentHolderParams);
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER;
        innerParams.setMargins(margin, 0, margin, 0);
        contentHolder.addView(this.contentLayout, innerParams);
        addView(contentHolder);
        addView(this.ctaButton);
    }

    @Override // unnamed.BaseInterstitialView
    public final boolean isExpandable() {
        // Read by the base constructor when it builds the call-to-action button.
        return false;
    }

    @Override // unnamed.BaseInterstitialView
    public final void bindAd(AdItem data, String adId, double aspectRatio) {
        super.bindAd(data, adId, aspectRatio);
        if (aspectRatio > 0.0d) {
            // Unlike the auto-size layout, the height is not capped; e.g. width 1080, margin 48
            // and ratio 0.75 give 984 / 0.75 = 1312.
            this.contentLayout.setHeight((int) (((double) (screenWidth - (margin << 1))) / aspectRatio));
        }
    }

    @Override // unnamed.BaseInterstitialView
    public final boolean hasSideLayout() {
        return false;
    }

    @Override // unnamed.BaseInterstitialView
    protected final boolean isContentScrollable() {
        return false;
    }
}
