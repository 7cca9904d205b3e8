/*
 * Common base for the native interstitial layouts: it builds the call-to-action button and the
 * headline/body text container, and bindAd fills both from one ad item. Subclasses choose which of
 * these views to add and where. They override the boolean hooks to adjust how the two views are
 * built.
 */
package unnamed;

import android.widget.RelativeLayout;

import java.util.HashMap;

public abstract class BaseInterstitialView extends RelativeLayout {
    /**
     * Pixel sizes derived from density-independent values; e.g. density 3.0 gives margin 48 and
     * closeSize 84.
     */
    static final int margin = (int) (ViewUtils.density * 16.0f);
    static final int closeSize = (int) (ViewUtils.density * 28.0f);
    protected final AdTextContainer adContentView;
    public final AdPlacement adManager;
    protected final AdActionButton ctaButton;

    protected BaseInterstitialView(AdContext params, AdColors colors, boolean hideAdChoices) {
        super(params.context);
        this.adManager = params.adManager;
        // The hook methods run here, during super construction, so a subclass override executes
        // before that subclass's own fields are set and must not read them.
        this.ctaButton = new AdActionButton(params.context, isClickTracked(), isExpandable(), "com.facebook.ads.interstitial.clicked", colors, params.adManager, params.adConfig, params.eventLogger, params.clickHandler);
        ViewUtils.prepareView(this.ctaButton);
        this.adContentView = new AdTextContainer(getContext(), colors, hideAdChoices, isHeaderEnabled(), isContentScrollable());
        ViewUtils.prepareView(this.adContentView);
    }

    public void bindAd(AdItem adData, String placementId, double aspectRatio) {
        // The last flag is true only for layouts without a side layout whose ratio lies strictly
        // between 0 and 1, e.g. a CenteredInterstitialView bound with ratio 0.8.
        this.adContentView.bindText(adData.text.headline, adData.text.body, null, false, !hasSideLayout() && aspectRatio > 0.0d && aspectRatio < 1.0d);
        // The item's link is bound with an empty extras map.
        this.ctaButton.bind(adData.link, placementId, new HashMap<String, String>());
    }

    protected boolean isClickTracked() {
        return true;
    }

    public boolean isExpandable() {
        return true;
    }

    public abstract boolean hasSideLayout();

    protected boolean isHeaderEnabled() {
        return true;
    }

    public int getContentWidth() {
        return 0;
    }

    public int getContentHeight() {
        return 0;
    }

    protected boolean isContentScrollable() {
        return true;
    }
}
