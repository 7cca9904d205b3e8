/*
 * Wraps a Mintegral campaign and its native handler as a feed ad. fromCampaign maps the campaign's
 * fields onto the ad, createAd builds a MintegralNativeAdItem for display, and markClosed releases
 * the handler.
 */
package unnamed;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

public final class MintegralNativeAd extends AbstractAd implements FetchedAd {
    public final Campaign campaign;
    public final MtgNativeHandler handler;

    private MintegralNativeAd(String title, String description, String intro, String icon, String image, String uniqId, String cta, Campaign campaign, MtgNativeHandler handler, ShowFlags loadTracker, AdProviderConfig config) {
        // The superclass takes intro second and description fifth, so the arguments are reordered
        // here.
        super(title, intro, icon, image, description, uniqId, cta, loadTracker, config);
        this.campaign = campaign;
        this.handler = handler;
    }

    static MintegralNativeAd fromCampaign(Campaign campaign, MtgNativeHandler handler, int adCounter, ShowFlags loadTracker, AdProviderConfig adProviderItem) {
        // The unique id joins the campaign id and counter, for example "123" and 7 give "123,7";
        // the CTA text comes from StringUtils.emptyToDefault with "Install" as its fallback.
        return new MintegralNativeAd(campaign.getAppName(), "", campaign.getAppDesc(), campaign.getIconUrl(), campaign.getImageUrl(), campaign.getId() + "," + adCounter, StringUtils.emptyToDefault(campaign.adCall, "Install"), campaign, handler, loadTracker, adProviderItem);
    }

    public final LoadedAdItem createAd(AdSize size, AdEventHandler adEventListener, AdEventSink adSource) {
        return new MintegralNativeAdItem(this, size, adEventListener, adSource);
    }

    public final void markClosed() {
        super.markClosed();
        // The handler may be null; it is released only after the superclass has marked the ad
        // closed.
        if (this.handler != null) {
            this.handler.release();
        }
    }
}
