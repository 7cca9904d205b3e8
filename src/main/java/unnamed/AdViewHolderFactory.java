/*
 * Maps a RecyclerView view type to the matching ad holder. Each branch inflates the layout that
 * AdLayoutConfig holds for one ad network and size, using the config's small, medium or large
 * variant, and wraps the view in the network-specific holder. A layout id of 0 yields no view and
 * thus no holder. Any type that ends without a holder falls back to the generic placeholder when
 * AdAdapterItem.isKnownId accepts it, and otherwise the method returns null. useNewLayout picks
 * newer holders for large Mintegral and MyTarget cards, allowVideoAutoplay gates embedded video
 * cards, and styleId is passed to most holders.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

public abstract class AdViewHolderFactory implements ViewTypeHolderFactory {
    /**
     * Supplies a layout id and a variant for each slot; a layout id of 0 means that slot is not
     * configured.
     */
    private final AdLayoutConfig config;
    /**
     * Read only for MintegralNativeAdItem.TYPE_LARGE and MyTargetNativeAdItem.TYPE_CARDS.
     */
    private final boolean useNewLayout;
    /**
     * When false, CountdownItem cards get no embedded player holder and fall back to the
     * placeholder.
     */
    private final boolean allowVideoAutoplay;
    /**
     * AdCardStyle value forwarded to most of the holders built below.
     */
    private final int styleId;

    protected AdViewHolderFactory(AdLayoutConfig config, boolean useNewLayout) {
        // The public constructor gives the default card style and no video autoplay.
        this(config, useNewLayout, false, AdCardStyle.DEFAULT);
    }

    AdViewHolderFactory(AdLayoutConfig config, boolean useNewLayout, boolean allowVideoAutoplay, int styleId) {
        this.config = config;
        this.useNewLayout = useNewLayout;
        this.allowVideoAutoplay = allowVideoAutoplay;
        this.styleId = styleId;
    }

    /** A feed style of the given ad size; its cards are fixed-size (see AdCardStyle.forSize). */
    AdViewHolderFactory(AdLayoutConfig config, boolean useNewLayout, boolean allowVideoAutoplay, AdSize size) {
        this(config, useNewLayout, allowVideoAutoplay, AdCardStyle.forSize(size));
    }

    /**
     * Returns null for layout 0 instead of inflating, so a missing config entry is handled by the
     * fallback at the end of onCreateViewHolder; overrideType carries the size variant.
     */
    private static View inflateAdView(ViewGroup parent, int layout, int overrideType) {
        return layout == 0 ? null : ViewUtils3.inflateView(parent, layout, overrideType);
    }

    /**
     * The app-install ad view is found by id inside the inflated layout; the cast fails if that id
     * holds a different view type.
     */
    private NativeAdHolderWrapper createAppInstallHolder(View itemView) {
        return new NativeAdHolderWrapper(itemView, new AppInstallAdHolder((NativeAppInstallAdView) itemView
                .findViewById(R.id.admob_native_app_install_ad_view)), this.styleId);
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches item views itself.
     */
    private static AdViewHolder2 createPlaceholderHolder(ViewGroup parent) {
        return new AdViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder, parent, false));
    }

    private NativeAdHolderWrapper createContentHolder(View itemView) {
        return new NativeAdHolderWrapper(itemView, new NativeContentAdHolder((NativeContentAdView) itemView.findViewById(R.id.admob_native_content_ad_view)), this.styleId);
    }

    /**
     * Looks up the same view ids as the AdMob layouts but casts them to the Yandex view classes,
     * so Yandex layouts must declare those ids with Yandex views.
     */
    private NativeAdViewWrapper createYandexAppInstallHolder(View itemView) {
        return new NativeAdViewWrapper(itemView, new AppInstallAdBinder((com.yandex.mobile.ads.nativeads.NativeAppInstallAdView)itemView.findViewById(R.id.admob_native_app_install_ad_view)), this.styleId);
    }

    private NativeAdViewWrapper createYandexContentHolder(View itemView) {
        return new NativeAdViewWrapper(itemView, new ContentAdBinder((com.yandex.mobile.ads.nativeads.NativeContentAdView)itemView.findViewById(R.id.admob_native_content_ad_view)), this.styleId);
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when a branch has no layout or no type matches; that case is handled after
        // the chain.
        BaseItemHolder holder;
        // The branches compare against constants of different classes; if two constants share a
        // value, only the first matching branch is ever reached.
        if (viewType == RatedAdViewType.TYPE_CUSTOM_SMALL) {
            // Custom types use the AdMob app-install holder and the plain types the content
            // holder, each at its size variant.
            View view = inflateAdView(parent, this.config.adMobAppInstallSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = createAppInstallHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == RatedAdViewType.TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.adMobContentSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = createContentHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == RatedAdViewType.TYPE_CUSTOM_LARGE) {
            View view = inflateAdView(parent, this.config.adMobAppInstallLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = createAppInstallHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == RatedAdViewType.TYPE_LARGE) {
            // The large content type reads the medium layout and the medium variant, not the large
            // ones.
            View view = inflateAdView(parent, this.config.adMobContentMediumLayout, this.config.mediumVariant);
            if (view != null) {
                holder = createContentHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == SizedAd.TYPE_SMALL) {
            // Sized, native, Mintegral, partner and sponsored slots follow the same pattern: small
            // layout with smallVariant, large with largeVariant.
            View view = inflateAdView(parent, this.config.sizedSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new AdViewHolderFactory2(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == SizedAd.TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.sizedLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = new AdViewHolderFactory2(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == SizedAd.TYPE_MEDIUM) {
            View view = inflateAdView(parent, this.config.sizedMediumLayout, this.config.mediumVariant);
            if (view != null) {
                holder = new AdViewHolderFactory2(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == SizedAd.TYPE_FULL) {
            // The full-size slot passes variant 0 and builds its holder without a style id.
            View view = inflateAdView(parent, this.config.sizedFullLayout, 0);
            if (view != null) {
                holder = new AdViewHolderFactory2(view);
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdRenderer.VIEW_TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.nativeSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new NativeAdHolderWrapper2(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdRenderer.VIEW_TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.nativeLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = new NativeAdHolderWrapper2(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == MintegralNativeAdItem.TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.mintegralSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new MintegralViewHolder(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == MintegralNativeAdItem.TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.mintegralLargeLayout, this.config.largeVariant);
            if (view != null) {
                // With the new layout the large Mintegral card gets a media holder; otherwise it
                // gets the same holder as the small card.
                if (this.useNewLayout) {
                    holder = new MintegralMediaViewHolderFactory(view, this.styleId);
                } else {
                    holder = new MintegralViewHolder(view, this.styleId);
                }
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdLayoutType.VIEW_TYPE_APP_INSTALL_SMALL) {
            // Yandex slots mirror the AdMob ones, including the content large type reading the
            // medium layout and variant.
            View view = inflateAdView(parent, this.config.yandexAppInstallSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = createYandexAppInstallHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdLayoutType.VIEW_TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.yandexContentSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = createYandexContentHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdLayoutType.VIEW_TYPE_APP_INSTALL) {
            View view = inflateAdView(parent, this.config.yandexAppInstallLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = createYandexAppInstallHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == NativeAdLayoutType.VIEW_TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.yandexContentMediumLayout, this.config.mediumVariant);
            if (view != null) {
                holder = createYandexContentHolder(view);
            } else {
                holder = null;
            }
        } else if (viewType == MyTargetNativeAdItem.TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.myTargetSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new MyTargetViewHolderFactory(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == MyTargetNativeAdItem.TYPE_CARDS) {
            // Cards and default MyTarget types share the large layout and variant; only cards
            // switch to the banner holder when useNewLayout is set.
            View view2 = inflateAdView(parent, this.config.myTargetLargeLayout, this.config.largeVariant);
            if (view2 != null) {
                if (this.useNewLayout) {
                    holder = new MyTargetBannerViewHolderFactory(view2, this.styleId);
                } else {
                    holder = new MyTargetViewHolderFactory(view2, this.styleId);
                }
            } else {
                holder = null;
            }
        } else if (viewType == MyTargetNativeAdItem.TYPE_DEFAULT) {
            View view3 = inflateAdView(parent, this.config.myTargetLargeLayout, this.config.largeVariant);
            if (view3 != null) {
                holder = new MyTargetViewHolderFactory(view3, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == DuNativeAdViewType.TYPE_SMALL) {
            // Both partner sizes use the same holder class and differ only in layout and variant.
            View view = inflateAdView(parent, this.config.partnerSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new RatingAdViewHolderFactory(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == DuNativeAdViewType.TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.partnerLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = new RatingAdViewHolderFactory(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == OperaNativeAdViewType.TYPE_SMALL) {
            View view = inflateAdView(parent, this.config.sponsoredSmallLayout, this.config.smallVariant);
            if (view != null) {
                holder = new MediaAdViewHolderFactory(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == OperaNativeAdViewType.TYPE_LARGE) {
            View view = inflateAdView(parent, this.config.sponsoredLargeLayout, this.config.largeVariant);
            if (view != null) {
                holder = new MediaAdViewHolderFactory(view, this.styleId);
            } else {
                holder = null;
            }
        } else if (viewType == CountdownItem.viewType) {
            // The embedded holder builds its own card view, so no layout is inflated for this
            // type.
            if (this.allowVideoAutoplay) {
                holder = new EmbeddedAdViewHolder(parent.getContext());
            } else {
                holder = null;
            }
        } else if (viewType == TitledAd.TYPE_BASE) {
            // The base titled type always gets the placeholder, without consulting the config.
            holder = createPlaceholderHolder(parent);
        } else if (viewType == TitledAdVariant.TYPE_VARIANT) {
            // The variant titled type shows a loading spinner layout, inflated the same way as the
            // placeholder.
            holder = new LoadingSpinnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_loading_spinner, parent, false));
        } else {
            holder = null;
        }
        // Example: viewType SizedAd.TYPE_FULL with sizedFullLayout 0 gives no view, so holder is
        // null here; if isKnownId accepts the type the placeholder is used, otherwise the caller
        // receives null.
        if (holder == null) {
            if (!AdAdapterItem.isKnownId(viewType)) {
                holder = null;
            } else {
                holder = createPlaceholderHolder(parent);
            }
        }
        return holder;
    }
}
