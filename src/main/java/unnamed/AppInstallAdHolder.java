/*
 * Binds native app-install ad content to a NativeAppInstallAdView by answering
 * NativeAdViewBinder's hooks. Most hooks hand the given view straight to a method of the wrapped
 * install-ad view, and getAdView exposes that same view to the base class. The rating hook is the
 * exception and touches only the rating widget.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

public final class AppInstallAdHolder extends NativeAdViewBinder {
    private final NativeAppInstallAdView appInstallAdView;

    public AppInstallAdHolder(NativeAppInstallAdView appInstallAdView) {
        super(appInstallAdView);
        this.appInstallAdView = appInstallAdView;
    }

    @Override
    final NativeAdView getAdView() {
        return appInstallAdView;
    }

    @Override
    final void setMediaView(MediaView mediaView) {
        this.appInstallAdView.a(mediaView);
    }

    @Override
    final void hideRating(AdStarRatingView adStarRatingView) {
        this.appInstallAdView.f(adStarRatingView);
    }

    @Override
    final void setRatingClickListener(AdStarRatingView adStarRatingView, View.OnClickListener clickListener) {
        // Fills the stars from the rating held in the base class's data and stores the click
        // listener on the widget itself; the install-ad view is not involved here.
        adStarRatingView.setRating(this.data.rating);
        adStarRatingView.extraClickListener = clickListener;
    }

    @Override
    final void setCallToAction(ExtraClickButton cta) {
        this.appInstallAdView.b(cta);
    }

    @Override
    final void setIcon(ExtraClickImageView eciv) {
        this.appInstallAdView.c(eciv);
    }

    @Override
    final void setHeadline(ExtraClickTextView ectv) {
        this.appInstallAdView.a(ectv);
    }

    @Override
    final void setBody(ExtraClickTextView ectv) {
        this.appInstallAdView.d(ectv);
    }

    @Override
    final void setAdvertiser(ExtraClickTextView advertiser) {
        this.appInstallAdView.e(advertiser);
    }
}
