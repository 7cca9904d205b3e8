/*
 * Holds an ad slot's ViewStub plus the view, controller and listeners set on it from outside. It
 * decides whether ads may show, picks the card style from an A/B test, and hides the ad when its
 * close control is clicked, notifying what it holds.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

public final class AdStubController implements
        View.OnClickListener {

    public final ViewStub viewStub;
    public ContentBinder adController;
    public LifecycleHub adListener;
    public View view;
    /** nullable */
    public VisibilityListener visibilityListener;

    public AdStubController(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * True only while the user's ad-blocking setting is off.
     */
    public static boolean isAdAllowed() {
        return false == AppInitializer.getSettingsManager().isAdBlockingEnabled();
    }

    /**
     * Reads the "ad_style_2" experiment's "style" parameter; A, B and C map to their style
     * classes, and anything else, including no variant, to AdStyleDefault.
     */
    public static ViewTypeHolderFactory createStyle() {
        AbTestingConfig abTestingConfig = AbTestingConfig.getInstance();
        ViewTypeHolderFactory style;

        if (abTestingConfig.hasVariant("ad_style_2", "style", "A")) {
            style = new AdStyleA();
        } else if (abTestingConfig.hasVariant("ad_style_2", "style", "B")) {
            style = new AdStyleB();
        } else if (abTestingConfig.hasVariant("ad_style_2", "style", "C")) {
            style = new AdStyleC();
        } else {
            style = new AdStyleDefault();
        }

        return style;
    }

    /**
     * Acts only on a non-null, visible view, so a repeat call returns false and posts no second
     * AdClosedEvent; the view is hidden before the visibility listener hears false and the event
     * is posted.
     */
    public boolean hideAd() {
        boolean ret;

        if (view != null && view.getVisibility() == View.VISIBLE) {
            ret = true;

            if (adListener != null) {
                adListener.stop();
            }
            if (adController != null) {
                adController.clearSelection();
            }
            view.setVisibility(View.GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false);
            }
            EventBus.post(new AdClosedEvent());
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Only the close control hides the ad; clicks from other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                hideAd();
                break;
            default:
                break;
        }
    }
}
