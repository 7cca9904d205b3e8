/*
 * Lets the ad's content fill the whole view and overlays a gradient bar at the bottom that holds
 * the text container and call-to-action button. An optional footer can sit under them, and an
 * optional close button in the top-right corner. The landscape flag switches the bar between a
 * row, with the text beside the button, and a column, with the button under the text.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class BottomBarInterstitial extends BaseInterstitialView {
    public BottomBarInterstitial(AdContext context, AdColors colors, boolean isLandscape) {
        super(context, colors, true);
        RelativeLayout bottomBar = new RelativeLayout(context.context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The gradient runs from the first color at the bar's bottom to the second at its top.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1778384896, 0});
        background.setCornerRadius(0.0f);
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        ViewUtils.setBackground(bottomBar, background);
        LinearLayout buttonContainer = new LinearLayout(context.context);
        // In the row, Gravity.BOTTOM lines up the text and button along their bottom edges when
        // their heights differ.
        buttonContainer.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        buttonContainer.setGravity(Gravity.BOTTOM);
        ViewUtils.prepareView(buttonContainer);
        RelativeLayout.LayoutParams buttonContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When a footer follows, only half the margin is left below the buttons; e.g. margin 48
        // becomes 24.
        int bottomMargin = context.footerView == null ? margin : margin / 2;
        buttonContainerParams.setMargins(margin, 0, margin, bottomMargin);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(isLandscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button's margin goes on the side facing the text: the left in the row, the top in
        // the column.
        ctaParams.setMargins(isLandscape ? margin : 0, isLandscape ? 0 : margin, 0, 0);
        // In the row, zero width with weight 1 makes the text take all the width the wrap-content
        // button leaves; in the column, both children span the full width.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(isLandscape ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, 0, 0, 0);
        buttonParams.weight = 1.0f;
        buttonContainer.addView(this.adContentView, buttonParams);
        buttonContainer.addView(this.ctaButton, ctaParams);
        bottomBar.addView(buttonContainer, buttonContainerParams);
        if (context.footerView != null) {
            RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParams.setMargins(0, 0, 0, 0);
            footerParams.addRule(RelativeLayout.BELOW, buttonContainer.getId());
            bottomBar.addView(context.footerView, footerParams);
        }
        // The content view is added before the bar and close button, so both are drawn over it.
        addView(context.contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(bottomBar, barParams);
        if (context.closeButton != null) {
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
            // topOffset adds to the button's top margin only.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // With margin 48 and topOffset 60, the button sits 108 pixels below the top and 48
            // from the right.
            closeParams.setMargins(margin, margin + context.topOffset, margin, margin);
            addView(context.closeButton, closeParams);
        }
    }

    @Override
    public final boolean hasSideLayout() {
        return true;
    }
}
