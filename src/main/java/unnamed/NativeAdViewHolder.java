package unnamed;

import android.view.View;
import android.widget.Button;

import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

/**
 * Holder that hands the card's child views to an AdViewBinder so the ad can be attached to them.
 */
final class NativeAdViewHolder extends AdViewHolder
{
    private final ExtraClickImageView imageView3;

    private final AdViewBinder binder;

    private final int viewType;

    NativeAdViewHolder(final View view, final AdViewBinder binder, final int viewType)
    {
        super(view, viewType);

        this.binder = binder;
        this.viewType = viewType;

        // The lookups read from card, so the superclass constructor must already have set it.
        imageView3 = card.findViewById(R.id.thumbnail);
        final ExtraClickTextView age = card.findViewById(R.id.age);
        final Button joinButton = card.findViewById(R.id.join);
        final ExtraClickTextView sponsored = card.findViewById(R.id.sponsored);
        final ExtraClickTextView warning = card.findViewById(R.id.warning);

        // Optional slots are bound first; body, imageView2 and title come from the
        // superclass.
        this.binder.bindAge(age);
        this.binder.bindCallToAction(joinButton);
        this.binder.bindSponsored(sponsored);
        this.binder.bindWarning(warning);

        this.binder.bindBody(body);
        this.binder.bindIcon(imageView3);
        this.binder.bindImage(imageView2);
        this.binder.bindTitle(title);
    }

    @Override
    public final void showAdContent(final AdAdapterItem item2,
            final FeedItemBase item,
            final AdSize style,
            final View.OnClickListener clickHandler)
    {
        super.showAdContent(item2, item, style, clickHandler);

        final NativeAdItem item1 = (NativeAdItem) item;
        final NativeGenericAd ad = item1.nativeAd;
        final Double ratingScore;
        // Click routing and rating apply only when an ad exists and the binder accepted it.
        // Otherwise the rating stays null.
        if(ad != null && binder.bindAd(item1))
        {
            // Set after super.showAdContent so this listener is the one left on the card.
            card.setOnClickListener(new AdViewHolderClickListener(this));

            final Float ratingNumber = ad.getAdAssets().getRating();
            // A Float rating is widened to Double, and a missing rating stays null.
            ratingScore = ratingNumber != null ? (double) ratingNumber : null;

            // The thumbnail is hidden only when both the ad and this holder (built for an app
            // install layout, so with the app install binder) are app install.
            if(ad.getAdType() == NativeAdType.APP_INSTALL
                    && binder instanceof AppInstallAdBinder)
            {
                imageView3.setVisibility(View.GONE);
            }
        }
        else
        {
            ratingScore = null;
        }
        bindAd(item, style, clickHandler, null, ratingScore);
    }

    @Override
    public final void bindMedia(final FeedItemBase item) {}

    @Override
    public final void bindContent(final FeedItemBase item) {}

    /**
     * Forwards clicks to the bound body view. Does nothing when body is null.
     */
    final void performAdClick()
    {
        if(body != null)
        {
            body.performClick();
        }
    }

    /**
     * True for app-install ads that carry an icon. Otherwise the superclass decides.
     */
    @Override
    public final boolean hasImage(final FeedItemBase ad)
    {
        final NativeGenericAd nativeAd = ((NativeAdItem) ad).nativeAd;
        return (nativeAd !=  null
                && nativeAd.getAdType() == NativeAdType.APP_INSTALL
                && nativeAd.getAdAssets().getIcon() != null)
                || super.hasImage(ad);
    }
}
