/*
 * Shows the ad's content in the left half of the screen, with a gradient bar of the same half
 * width at the bottom. That bar holds only the optional footer. An optional close button sits at
 * the top. getContentWidth reports the same half width.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class SideBySideInterstitialView extends BaseInterstitialView {
    /**
     * Shared display width read when the class is loaded; e.g. a width of 1080 gives a 540-pixel
     * content area and bar.
     */
    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public SideBySideInterstitialView(AdContext params, AdColors theme) {
        super(params, theme, true);
        RelativeLayout bottomBar = new RelativeLayout(params.context);
        android.widget.RelativeLayout.LayoutParams barParams = new android.widget.RelativeLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bar's gradient runs from the first color at its bottom to the second at its top.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
        background.setCornerRadius(0.0f);
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        ViewUtils.setBackground(bottomBar, background);
        LinearLayout.LayoutParams buttonContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonContainer.setMargins(margin, 0, 0, 0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, 0, 0, 0);
        buttonParams.weight = 1.0f;
        if (params.footerView != null) {
            android.widget.RelativeLayout.LayoutParams footerParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParams.setMargins(0, 0, 0, 0);
            // The footer gets no positioning rules, so it sits at the bar's top-left and sets the
            // bar's wrap-content height.
            bottomBar.addView(params.footerView, footerParams);
        }
        android.widget.RelativeLayout.LayoutParams contentParams = new android.widget.RelativeLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content ends up left-aligned and vertically centered.
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The content is added before the bar and close button, so both are drawn over it.
        addView(params.contentView, contentParams);
        addView(bottomBar, barParams);
        if (params.closeButton != null) {
            android.widget.RelativeLayout.LayoutParams closeParams = new android.widget.RelativeLayout.LayoutParams(closeSize, closeSize);
            // topOffset adds to the close button's top margin.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // With no horizontal rule the button stays at the left edge; e.g. margin 48 and
            // topOffset 60 put it 48 pixels from the left and 108 from the top.
            closeParams.setMargins(margin, margin + params.topOffset, margin, margin);
            addView(params.closeButton, closeParams);
        }
    }

    @Override
    public final boolean hasSideLayout() {
        return true;
    }

    @Override
    public final int getContentWidth() {
        // Matches the width given to the content view in the constructor.
        return screenWidth / 2;
    }
}
