/*
 * Registers card child views with a NativeContentAdView and binds a content ad to it. The slot
 * setters run once from NativeAdViewHolder's constructor, and bindAd runs each time an item is
 * shown. It matches AppInstallAdBinder except for the icon slot, which is not registered but
 * hidden.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;

public class ContentAdBinder implements AdViewBinder
{
    private static final String logTag = ContentAdBinder.class.getSimpleName();

    private final NativeContentAdView contentAdView;

    public ContentAdBinder(final NativeContentAdView contentAdView)
    {
        this.contentAdView = contentAdView;
    }

    @Override
    public final void bindCallToAction(final Button callToAction)
    {
        contentAdView.setCallToActionView(callToAction);
    }

    @Override
    public final void bindIcon(final ExtraClickImageView iconView)
    {
        // A null view is skipped; otherwise GONE hides the view and frees its layout space, so a
        // content card never shows the thumbnail view that NativeAdViewHolder passes as the icon.
        if(iconView != null)
        {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindAge(final ExtraClickTextView ageView)
    {
        contentAdView.setAgeView(ageView);
    }

    @Override
    public final boolean bindAd(final NativeAdItem item)
    {
        // No ad means nothing is bound and the result is false.
        if(item.nativeAd != null)
        {
            // The cast requires a content ad; an app-install ad would raise ClassCastException,
            // which is not caught here.
            try
            {
                ((NativeContentAd) item.nativeAd).bindContentAd(contentAdView);
                // Only a successful bind returns true; a NativeAdException falls through to false,
                // so the holder keeps its default click handling.
                return true;
            }
            catch(final NativeAdException e)
            {
                // binding failed; report as not bound
            }
        }
        return false;
    }

    @Override
    public final void bindImage(final ExtraClickImageView imageView)
    {
        contentAdView.setImageView(imageView);
    }

    @Override
    public final void bindBody(final ExtraClickTextView bodyView)
    {
        contentAdView.setBodyView(bodyView);
    }

    @Override
    public final void bindSponsored(final ExtraClickTextView sponsoredView)
    {
        contentAdView.setSponsoredView(sponsoredView);
    }

    @Override
    public final void bindTitle(final ExtraClickTextView titleView)
    {
        contentAdView.setTitleView(titleView);
    }

    @Override
    public final void bindWarning(final ExtraClickTextView warningView)
    {
        contentAdView.setWarningView(warningView);
    }
}
