// Stand-in for the Mintegral ad SDK's record of a click on an offer wall campaign (the SDK is not served by any
// registry).
package com.mintegral.msdk.base.entity;

public final class OfferWallClick {
    public final String campaignId;
    public final String noticeUrl;
    public final String clickId;
    public final long time;
    public final String unitId;
    public final String host;
    public final int installStatus;

    public OfferWallClick(String campaignId, String noticeUrl, String clickId, long time, String unitId,
            String host, int installStatus) {
        this.campaignId = campaignId;
        this.noticeUrl = noticeUrl;
        this.clickId = clickId;
        this.time = time;
        this.unitId = unitId;
        this.host = host;
        this.installStatus = installStatus;
    }
}
