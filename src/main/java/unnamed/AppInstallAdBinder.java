/*
 * Registers card child views with a NativeAppInstallAdView, the SDK view an app-install ad is
 * bound to, then binds the ad itself. NativeAdViewHolder calls the slot setters once from its
 * constructor, so the slots are already registered when bindAd later runs from showAdContent.
 * Unlike ContentAdBinder, this binder registers the icon view with the SDK.
 */
package unnamed;

import android.widget.Button;

import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;

public class AppInstallAdBinder implements AdViewBinder
{
    private static final String logTag = AppInstallAdBinder.class.getSimpleName();

    private final NativeAppInstallAdView appInstallAdView;

    public AppInstallAdBinder(final NativeAppInstallAdView appInstallAdView)
    {
        this.appInstallAdView = appInstallAdView;
    }

    @Override
    public final void bindCallToAction(final Button callToAction)
    {
        appInstallAdView.setCallToActionView(callToAction);
    }

    @Override
    public final void bindIcon(final ExtraClickImageView iconView)
    {
        // The icon slot is registered here, which lets an app-install card show the ad's icon in
        // the view NativeAdViewHolder passes.
        appInstallAdView.setIconView(iconView);
    }

    @Override
    public final void bindAge(final ExtraClickTextView ageView)
    {
        appInstallAdView.setAgeView(ageView);
    }

    @Override
    public final boolean bindAd(final NativeAdItem item)
    {
        // An item with no ad is reported as not bound, and the SDK is never called.
        if(item.nativeAd != null)
        {
            // The cast requires an app-install ad; a content ad would raise ClassCastException,
            // which this catch does not handle.
            try
            {
                ((NativeAppInstallAd) item.nativeAd).bindAppInstallAd(appInstallAdView);
                // Reached only when the SDK accepted the view, which is what lets
                // NativeAdViewHolder install its own click listener and read the rating.
                return true;
            }
            catch(final NativeAdException e)
            {
                // binding failed; report as not bound
            }
        }
        // A false result makes NativeAdViewHolder show the card with no rating.
        return false;
    }

    @Override
    public final void bindImage(final ExtraClickImageView imageView)
    {
        appInstallAdView.setImageView(imageView);
    }

    @Override
    public final void bindBody(final ExtraClickTextView bodyView)
    {
        appInstallAdView.setBodyView(bodyView);
    }

    @Override
    public final void bindSponsored(final ExtraClickTextView sponsoredView)
    {
        appInstallAdView.setSponsoredView(sponsoredView);
    }

    @Override
    public final void bindTitle(final ExtraClickTextView titleView)
    {
        appInstallAdView.setTitleView(titleView);
    }

    @Override
    public final void bindWarning(final ExtraClickTextView warningView)
    {
        appInstallAdView.setWarningView(warningView);
    }
}
