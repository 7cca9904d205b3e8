package com.opera.ad;

import android.content.Context;
import android.view.View;

import com.opera.ad.entity.AdContent;
import com.opera.ad.entity.AdData;
import com.opera.ad.entity.Creative;
import com.opera.ad.entity.CreativeMeta;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;
import com.opera.ad.listener.ApkDownloadListener;
import com.opera.ad.listener.NativeAdListener;
import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.net.loader.NetManager;
import com.opera.ad.util.AdJsonUtil;
import com.opera.ad.util.SdkConfig;
import com.opera.ad.view.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One native ad of a placement: loadAd fetches it from the ad server, the getters give its
 * texts and images, and a media view shows it and reports its impression and clicks.
 */
public class NativeAd implements Ad {
    private final Context context;
    private final String placementKey;
    private AdListener adListener;
    private ApkDownloadListener apkDownloadListener;
    private Creative creative;
    private AdContent content;
    private View container;
    private final List<View> interactionViews = new ArrayList<>();
    private MediaView mediaView;
    private boolean loading;
    private boolean destroyed;

    public NativeAd(Context context, String placementKey) {
        this.context = context;
        this.placementKey = placementKey;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setApkDownloadListener(ApkDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    /** Asks the ad server for an ad; the listener hears onAdLoaded or onError. */
    @Override
    public void loadAd() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        OperaAdSdk sdk = OperaAdSdk.getInstance();
        String body = AdJsonUtil.buildAdRequest(context, SdkConfig.appId, sdk.getOperaId(),
                sdk.getAdvertisingId(), placementKey);
        NetManager.getInstance().send(SdkConfig.fetchUrl(), body, new AdCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loading = false;
                onResponse(response);
            }

            @Override
            public void onError(int code, String errorInfo) {
                loading = false;
                notifyError(AdError.NETWORK_ERROR);
            }
        });
    }

    /** Takes the first creative of the response that has content and has not expired. */
    final void onResponse(String response) {
        if (destroyed) {
            return;
        }
        AdData data = AdJsonUtil.parseAdResponse(response);
        if (data == null) {
            notifyError(AdError.SERVER_ERROR);
            return;
        }
        if (data.creatives != null) {
            for (Creative candidate : data.creatives) {
                if (candidate != null && !candidate.isExpired() && candidate.contents != null
                        && !candidate.contents.isEmpty() && candidate.contents.get(0) != null) {
                    creative = candidate;
                    content = candidate.contents.get(0);
                    if (adListener != null) {
                        adListener.onAdLoaded(this);
                    }
                    return;
                }
            }
        }
        notifyError(AdError.NO_SUITABLE_AD);
    }

    private void notifyError(AdError error) {
        if (adListener != null) {
            adListener.onError(this, error);
        }
    }

    public boolean isLoaded() {
        return content != null;
    }

    private CreativeMeta meta() {
        return content != null ? content.info : null;
    }

    public CreativeType getType() {
        CreativeMeta meta = meta();
        if (meta != null && meta.type != CreativeType.UNKNOWN) {
            return meta.type;
        }
        return creative != null ? creative.creativeType : CreativeType.UNKNOWN;
    }

    public String getTitle() {
        return meta() != null ? meta().title : null;
    }

    public String getDescription() {
        return meta() != null ? meta().subtitle : null;
    }

    public String getIconUrl() {
        return meta() != null ? meta().iconUrl : null;
    }

    public String getImageUrl() {
        return meta() != null ? meta().imageUrl : null;
    }

    public String getCtaButtonText() {
        return meta() != null ? meta().buttonText : null;
    }

    public boolean isCtaButtonVisible() {
        return meta() != null && meta().ctaButtonVisible;
    }

    public String getHtmlContent() {
        return meta() != null ? meta().htmlContent : null;
    }

    /** The ad's content: click URL, click type and trackers. */
    public AdContent getContent() {
        return content;
    }

    /** The view whose showing on screen counts as the ad's impression. */
    public void registerInteractionContainer(View container) {
        this.container = container;
    }

    /** Views that open the ad when clicked. */
    public void registerInteractionViews(View... views) {
        interactionViews.clear();
        for (View view : Arrays.asList(views)) {
            if (view != null) {
                interactionViews.add(view);
            }
        }
    }

    /** Shows the ad in the media view, which then reports its impression and clicks. */
    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
        if (mediaView != null && content != null) {
            mediaView.initialize(this, getType());
        }
    }

    /** Sets a view of the media view up to show this ad and report its events. */
    final void bind(NativeAdView adView) {
        adView.setNativeAd(this);
        adView.setAdClickType(content.clickType);
        adView.setClickUrl(content.url);
        adView.setAdTrackersList(content.trackers);
        adView.setAdContainer(container != null ? container : adView);
        adView.setClickableViews(new ArrayList<>(interactionViews));
        adView.setApkDownloadListener(apkDownloadListener);
        adView.setAdEventListener(new NativeAdListener() {
            @Override
            public void onAdShown(NativeAd ad) {
                if (creative != null) {
                    creative.markDisplayed();
                }
                if (adListener != null) {
                    adListener.onAdShown(ad);
                }
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
            }
        });
        adView.initialize();
    }

    @Override
    public void unregister() {
        if (mediaView != null) {
            mediaView.unregister();
        }
        container = null;
        interactionViews.clear();
    }

    @Override
    public void destroy() {
        unregister();
        mediaView = null;
        destroyed = true;
        adListener = null;
    }
}
