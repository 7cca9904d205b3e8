package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * A full-screen ad layout with the ad's media as a header (the content view, given an id so that
 * the layout can place its parts below it) and a call to action titled by the caller; subclasses
 * place the parts in buildLayout, which runs at the end of construction.
 */
public abstract class AbstractInterstitialView extends BaseInterstitialView {
    protected final View headerView;
    protected final InterstitialOptions options;
    private final String buttonTitle;

    protected AbstractInterstitialView(AdContext params, AdColors colors, boolean hideAdChoices, String buttonTitle,
            InterstitialOptions options) {
        super(params, colors, hideAdChoices);
        this.headerView = params.contentView;
        if (headerView.getId() == View.NO_ID) {
            headerView.setId(View.generateViewId());
        }
        this.options = options;
        this.buttonTitle = buttonTitle;
        buildLayout(params.context);
    }

    protected abstract void buildLayout(Context context);

    @Override
    public void bindAd(AdItem adData, String placementId, double aspectRatio) {
        super.bindAd(adData, placementId, aspectRatio);
        // The caller's title, when it gives one, stands in for the link's.
        if (!TextUtils.isEmpty(buttonTitle)) {
            ctaButton.setText(buttonTitle);
        }
    }

    @Override
    public boolean hasSideLayout() {
        return false;
    }
}
