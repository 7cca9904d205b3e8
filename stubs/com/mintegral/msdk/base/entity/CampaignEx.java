// Stand-in for the Mintegral ad SDK's campaign with its request data (the SDK is not served by any registry).
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private String requestId;
    private String noticeUrl;
    private String host;

    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getNoticeUrl() { return noticeUrl; }
    public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
}
