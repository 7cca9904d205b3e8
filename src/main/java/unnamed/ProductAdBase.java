/*
 * Base for product ads. It stores the showDetails flag, opens click targets and fires tracking
 * URLs. openUrl chooses between a plain view intent for store links and an in-app browser intent.
 * sendEvents pings each URL through the web page loader for WEBVIEW render types, or through a URL
 * check request otherwise. Subclasses supply the trackers, rating and open type, and createAd
 * wraps the ad in a SizedAd.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public abstract class ProductAdBase extends FeedItemBase implements FetchedAd {
    private static final String TAG = ProductAdBase.class.getSimpleName();
    /**
     * Read by AdCtaViewHolder to show or hide the button, body and details row.
     */
    final boolean showDetails;

    protected ProductAdBase(String headline, String body, String creative, String text, String layoutId, String itemUrl, boolean itemScheme, String applyActiveState, AdProviderConfig adProviderItem) {
        // A null layoutId is passed on as an empty string.
        super(headline, body, creative, text, StringUtils.nullToEmpty(layoutId), itemUrl, applyActiveState, adProviderItem);
        this.showDetails = itemScheme;
    }

    protected ProductAdBase(String creative, String text, String icon, String recVideoPosition, String title, String urls, boolean headline, String itemUrl, AdProviderConfig adProviderItem, AdRank extras) {
        // A null title is passed on as an empty string.
        super(creative, text, icon, recVideoPosition, StringUtils.nullToEmpty(title), urls, itemUrl, extras, adProviderItem);
        this.showDetails = headline;
    }

    public static void openUrl(String url, OpenType type) {
        // Strings that UrlUtils does not accept as URLs are ignored without any effect.
        if (UrlUtils.looksLikeUrl(url)) {
            Intent intent;
            Context context = AppContext.getContext();
            String scheme = UrlUtils.getScheme(url);
            // An http or https store link is first offered to UrlRouter; if it is not handled, it
            // opens in the browser instead. A store link with another scheme goes straight to the
            // view intent.
            if (type == OpenType.STORE && ("http".equals(scheme) || "https".equals(scheme))) {
                if (UrlRouter.handleUrl(url, null)) {
                    return;
                }
                type = OpenType.BROWSER;
            }
            switch (type) {
                case STORE:
                    // Needed to start the view intent from a non-activity context.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                default:
                    // SINGLE_TOP with CLEAR_TOP hands the URL to an existing browser activity
                    // instead of stacking a new one, and NEW_TASK is needed because the context is
                    // not an activity.
                    intent = IntentUtils.createBrowserIntent(context, IntentOrigin.ADS).setAction("com.opera.android.action.OPEN_AD_URL").setData(Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
            // If no activity can handle the intent, the click is dropped.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public RenderType getRenderType() {
        return RenderType.DEFAULT;
    }

    public abstract boolean opensInStore();

    public abstract List<String> getClickUrls();

    public abstract String getDeepLink();

    public abstract List<String> getImpressionUrls();

    public abstract int getRating();

    public abstract OpenType getTargetType();

    public final LoadedAdItem createAd(AdSize size, AdEventHandler adEventListener, AdEventSink bannerSource) {
        return new SizedAd(this, size, adEventListener, bannerSource);
    }

    final void sendEvents(List<String> urls) {
        for (String url : urls) {
            AdNetworkClient adNetworkClient = AppContext.getAdNetworkClient();
            RenderType renderType = getRenderType();
            UiThreads.init();
            if (renderType == RenderType.WEBVIEW) {
                WebPageLoader instance = WebPageLoader.getInstance();
                // With fewer than 3 pending loads the URL is loaded now; otherwise it is added to
                // the pending queue with a null second value.
                if (instance.pendingCount < 3) {
                    instance.load(url, null);
                } else {
                    instance.pendingQueue.add(new ValuePair(url, null));
                }
            } else {
                // Non-webview pings go out as URL check requests that use the ad network client's
                // cookie manager.
                AppContext.getRequestManager().enqueue(new UrlCheckRequest(adNetworkClient.cookieManagerProvider.get(), url));
            }
        }
    }
}
