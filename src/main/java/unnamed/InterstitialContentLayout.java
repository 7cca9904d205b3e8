/*
 * Wraps an ad content view in a rounded inner layout and arranges the close button, text block and
 * footer around it. A caller creates it with the content view, calls layoutContent once to place
 * everything, and may then call setHeight to fix the content's height. The footer, and the text in
 * stacked mode, sit in a vertical container aligned to the content's bottom edge, so they overlay
 * it. Otherwise the text goes under the rounded block in this outer layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class InterstitialContentLayout extends RelativeLayout {
    private final View contentView;
    private final RoundedLayout innerLayout;

    public InterstitialContentLayout(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        RoundedLayout roundedLayout = new RoundedLayout(context);
        this.innerLayout = roundedLayout;
        ViewUtils.prepareView(roundedLayout);
    }

    /**
     * Replaces the content's params with full width and the given pixel height, dropping any rules
     * set earlier.
     */
    public final void setHeight(int height) {
        this.contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Adds the content view, close button and footer to child layouts. A second call would try to
     * add views that already have a parent, which Android rejects with an IllegalStateException.
     */
    public final void layoutContent(View footer, View closeButton, int closeRule, AdTextContainer ctaView, boolean textStack) {
        this.innerLayout.addView(this.contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (closeButton != null) {
            // The close button is a closeSize square aligned to the content's right edge, with a
            // full margin on every side.
            LayoutParams closeParams = new LayoutParams(BaseInterstitialView.closeSize, BaseInterstitialView.closeSize);
            // closeRule is the caller's RelativeLayout verb.
            closeParams.addRule(closeRule, this.contentView.getId());
            closeParams.addRule(RelativeLayout.ALIGN_RIGHT, this.contentView.getId());
            closeParams.setMargins(BaseInterstitialView.margin, BaseInterstitialView.margin, BaseInterstitialView.margin, BaseInterstitialView.margin);
            this.innerLayout.addView(closeButton, closeParams);
        }
        LinearLayout stateContainer = new LinearLayout(getContext());
        stateContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text and footer overlay the content's lower edge.
        containerParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.contentView.getId());
        // A null text view leaves the overlay container holding only the footer, if there is one.
        if (ctaView != null) {
            // Stacked mode puts left-aligned text inside the overlay with a half margin on each
            // side and gives the overlay a bottom-to-top gradient background.
            if (textStack) {
                LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaView.setTextGravity(Gravity.LEFT);
                ctaParams.setMargins(BaseInterstitialView.margin / 2, BaseInterstitialView.margin / 2, BaseInterstitialView.margin / 2, BaseInterstitialView.margin / 2);
                stateContainer.addView(ctaView, ctaParams);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
                drawable.setCornerRadius(0.0f);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                ViewUtils.setBackground(stateContainer, drawable);
            } else {
                // Otherwise the text is a sibling of the rounded block in this outer layout,
                // placed below it with a full top margin and centered.
                LayoutParams ctaParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaParams.addRule(RelativeLayout.BELOW, this.innerLayout.getId());
                ctaParams.setMargins(0, BaseInterstitialView.margin, 0, 0);
                ctaView.setTextGravity(Gravity.CENTER);
                addView(ctaView, ctaParams);
            }
        }
        if (footer != null) {
            // The footer always follows the text in the overlay, so it is the bottom row when both
            // are present.
            stateContainer.addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The overlay is added after the content and close button, so it is drawn over them.
        this.innerLayout.addView(stateContainer, containerParams);
        // The rounded block joins this layout last, after any text that was placed below it.
        addView(this.innerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
