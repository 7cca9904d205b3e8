package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

/**
 * Binds app install ad assets to a NativeAppInstallAdView. App install ads carry a star rating, so
 * the rating view is registered and clickable; the advertiser line is not part of this format.
 */
public final class NativeAppInstallAdHolder extends NativeAdViewBinder {

    private final NativeAppInstallAdView appInstallView;

    public NativeAppInstallAdHolder(NativeAppInstallAdView appInstallView) {
        super(appInstallView);
        this.appInstallView = appInstallView;
    }

    @Override
    NativeAdView getAdView() {
        return appInstallView;
    }

    @Override
    void setMediaView(MediaView mediaView) {
        appInstallView.a(mediaView);
    }

    @Override
    void hideRating(AdStarRatingView ratingView) {
        // The rating stays: it is part of the app install format.
        appInstallView.f(ratingView);
    }

    @Override
    void setRatingClickListener(AdStarRatingView ratingView, View.OnClickListener clickListener) {
        ratingView.setOnClickListener(clickListener);
    }

    @Override
    void setCallToAction(ExtraClickButton openMenuButton) {
        appInstallView.b(openMenuButton);
    }

    @Override
    void setIcon(ExtraClickImageView iconView) {
        appInstallView.c(iconView);
    }

    @Override
    void setHeadline(ExtraClickTextView headline) {
        appInstallView.a((View) headline);
    }

    @Override
    void setBody(ExtraClickTextView body) {
        appInstallView.d(body);
    }

    @Override
    void setAdvertiser(ExtraClickTextView advertiser) {
        // App install ads have no advertiser asset.
    }
}
