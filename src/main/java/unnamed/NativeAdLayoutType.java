/*
 * Picks a card view type from a native ad's type and the requested size, choosing among four ids
 * that nextViewType assigns in declaration order when the class loads.
 */
package unnamed;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;

public final class NativeAdLayoutType extends LoadedAdItem
{
    public static final int VIEW_TYPE_LARGE = nextViewType();

    public static final int VIEW_TYPE_SMALL = nextViewType();

    public static final int VIEW_TYPE_APP_INSTALL = nextViewType();

    public static final int VIEW_TYPE_APP_INSTALL_SMALL = nextViewType();

    /**
     * Fixed at construction; getViewType only returns it.
     */
    private final int viewType;

    NativeAdLayoutType(
            final NativeAdItem adItem,
            final AdSize adStyle,
            final AdEventHandler handler,
            final AdEventSink source)
    {
        super(adItem, adStyle, handler, source);
        // An item with no ad always gets the large type, whatever the size.
        final NativeGenericAd nativeAd = adItem.nativeAd;
        if(nativeAd != null)
        {
            switch(nativeAd.getAdType())
            {
                case APP_INSTALL:
                    // Only AdSize.SMALL selects the small layout, so any other size, such as
                    // medium, shows the full app-install card.
                    viewType = adStyle == AdSize.SMALL
                            ? VIEW_TYPE_APP_INSTALL_SMALL : VIEW_TYPE_APP_INSTALL;
                    break;

                default:
                    // Every non-app-install ad type lands here, using the same SMALL-or-large
                    // rule.
                    if(adStyle == AdSize.SMALL)
                    {
                        viewType = VIEW_TYPE_SMALL;
                    }
                    else
                    {
                        viewType = VIEW_TYPE_LARGE;
                    }
            }
        }
        else
        {
            viewType = VIEW_TYPE_LARGE;
        }
    }

    @Override
    public final int getViewType()
    {
        return viewType;
    }
}
