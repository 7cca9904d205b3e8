// Stand-in for the Mintegral ad SDK's campaign with its request data (the SDK is not served by any registry).
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private String requestId;
    private String noticeUrl;
    private String host;
    private long timestamp;
    private int cacheLevel;
    private int tab;
    private int type;

    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getNoticeUrl() { return noticeUrl; }
    public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getCacheLevel() { return cacheLevel; }
    public void setCacheLevel(int cacheLevel) { this.cacheLevel = cacheLevel; }
    public int getTab() { return tab; }
    public void setTab(int tab) { this.tab = tab; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
