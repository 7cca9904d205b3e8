/*
 * Stand-in for the ad core of the Audience Network ad SDK (not served by any registry, and an ad
 * service is not rebuilt): it holds one native ad's placement and state, and every request is
 * answered with "no fill", so no ad is ever shown, clicked or tracked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.af;

import java.util.List;

public final class AdCore {
    /** What is tracked of a shown ad; the stand-in never shows one. */
    public interface Tracker {
        void stop(boolean flush);
    }

    public final Context context;
    private final ViewPredicate sdkViews;
    private String placementId;
    public AdType adType;
    public AdEventListener listener;
    public Tracker tracker;
    public af container;
    public String clickUrl;
    /** The id of the ad the core holds; null without an ad. */
    public String b;

    public AdCore(Context context, AdResponse response, ViewPredicate sdkViews) {
        this.context = context;
        this.sdkViews = sdkViews;
    }

    public AdCore(Context context, String placementId, ViewPredicate sdkViews) {
        this.context = context;
        this.placementId = placementId;
        this.sdkViews = sdkViews;
    }

    public AdCore(AdCore other) {
        this(other.context, other.placementId, other.sdkViews);
        this.adType = other.adType;
    }

    /** Requests an ad for the placement (the given one, or the one this core was made for). */
    public final void request(AdTypeFilter assets, String placementId) {
        if (placementId != null) {
            this.placementId = placementId;
        }
        if (listener != null) {
            listener.onError(new ErrorInfo(ErrorCode.NO_FILL, ErrorCode.NO_FILL.name()));
        }
    }

    public final String getPlacementId() {
        return placementId;
    }

    /** The ads of a multi-ad response; none without an ad. */
    public final List<AdCore> getAdList() {
        return null;
    }

    public final AdImage getIcon() {
        return null;
    }

    public final AdImage getAdChoicesIcon() {
        return null;
    }

    public final String getAttribute(String name) {
        return null;
    }

    /** The ad's body text. */
    public final String d() {
        return getAttribute("body");
    }

    public final String getCallToAction() {
        return null;
    }

    /** The native (media) part of the ad; null without an ad. */
    public final NativeAdCore e() {
        return null;
    }

    /**
     * Registers the card, its media view and the views that take the ad's clicks; with no ad
     * there is nothing to track.
     */
    public final void a(View container, com.facebook.ads.MediaView mediaView, List<View> clickableViews) {
    }

    /** Lets go of the views registered for the ad. */
    public final void n() {
    }

    public final boolean hasClickUrl() {
        return clickUrl != null;
    }

    public final void prepareAd() {
    }

    public final void openLandingPage() {
    }

    public static void loadImage(AdImage image, ImageView view) {
    }
}
