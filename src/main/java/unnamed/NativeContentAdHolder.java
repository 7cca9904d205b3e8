/*
 * NativeAdViewBinder for content ads. Each view setter hands its view to the wrapped
 * NativeContentAdView, the rating view is hidden, and the rating click listener is ignored.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

public final class NativeContentAdHolder extends NativeAdViewBinder {

    /**
     * The same view as the base's adView, kept with its concrete type so the setters can reach
     * content-ad view methods.
     */
    private final NativeContentAdView contentView;

    public NativeContentAdHolder(NativeContentAdView contentView) {
        super(contentView);
        this.contentView = contentView;
    }

    @Override
    NativeAdView getAdView() {
        return contentView;
    }

    @Override
    void setMediaView(MediaView mediaView) {
        contentView.a(mediaView);
    }

    @Override
    void hideRating(AdStarRatingView ratingView) {
        // Hiding the view keeps an empty rating from taking space in the card.
        ratingView.setVisibility(View.GONE);
    }

    @Override
    void setRatingClickListener(AdStarRatingView ratingView, View.OnClickListener clickListener) {
        // Content ads have no rating
    }

    @Override
    void setCallToAction(ExtraClickButton openMenuButton) {
        contentView.c(openMenuButton);
    }

    @Override
    void setIcon(ExtraClickImageView iconView) {
        contentView.e(iconView);
    }

    @Override
    void setHeadline(ExtraClickTextView headline) {
        contentView.a(headline);
    }

    @Override
    void setBody(ExtraClickTextView body) {
        contentView.b(body);
    }

    @Override
    void setAdvertiser(ExtraClickTextView advertiser) {
        contentView.d(advertiser);
    }
}
