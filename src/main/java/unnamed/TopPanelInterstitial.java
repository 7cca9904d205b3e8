/*
 * Stacks a header view above a padded panel that holds left-aligned ad text over a full-width
 * call-to-action button. buildLayout receives the context and places headerView, adContentView and
 * ctaButton, all supplied by the AbstractInterstitialView base, into this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class TopPanelInterstitial extends AbstractInterstitialView {
    private static final int largePadding = (int) (ViewUtils.density * 20.0f);
    private static final int smallPadding = (int) (ViewUtils.density * 16.0f);

    public TopPanelInterstitial(AdContext params, AdColors lightTheme, String buttonTitle, InterstitialOptions options) {
        super(params, lightTheme, false, buttonTitle, options);
    }

    @Override
    protected final boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected final void buildLayout(Context context) {
        AdTextContainer contentView = this.adContentView;
        contentView.setTextGravity(Gravity.LEFT);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bottom padding separates the text from the button under it.
        contentView.setPadding(0, 0, 0, largePadding);
        RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.ctaButton.setLayoutParams(ctaParams);
        LinearLayout panel = new LinearLayout(context);
        // The panel gets a solid ColorDrawable background.
        ViewUtils.setBackground(panel, new ColorDrawable(-1));
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel is anchored under the header, which is also added to this view below.
        panelParams.addRule(RelativeLayout.BELOW, this.headerView.getId());
        panel.setLayoutParams(panelParams);
        panel.setOrientation(LinearLayout.VERTICAL);
        // The same padding on all four sides keeps the text and button inset from the panel's
        // edges.
        panel.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        panel.addView(contentView);
        // The panel's vertical order is text first, then the button.
        panel.addView(this.ctaButton);
        addView(this.headerView);
        addView(panel);
    }
}
