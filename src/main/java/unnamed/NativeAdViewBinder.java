/*
 * Connects a card's views to the native ad view of one ad type. Each subclass passes views to its
 * own ad view. NativeAdHolder sets and clears the bound item in data. hideRating and
 * setRatingClickListener let a type without a rating opt out of it.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.opera.android.ads.AdStarRatingView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

abstract class NativeAdViewBinder {
    final NativeAdView adView;

    /**
     * Null while nothing is bound; NativeAdHolder sets it in showAdContent and clears it in
     * unbind, and its fields fill the card.
     */
    RatedAdItem data;

    NativeAdViewBinder(NativeAdView adView) {
        this.adView = adView;
    }

    abstract NativeAdView getAdView();

    abstract void setMediaView(MediaView mediaView);

    abstract void hideRating(AdStarRatingView ratingView);

    abstract void setRatingClickListener(AdStarRatingView ratingView, View.OnClickListener clickListener);

    abstract void setCallToAction(ExtraClickButton openMenuButton);

    abstract void setIcon(ExtraClickImageView iconView);

    abstract void setHeadline(ExtraClickTextView headline);

    abstract void setBody(ExtraClickTextView body);

    abstract void setAdvertiser(ExtraClickTextView advertiser);
}
