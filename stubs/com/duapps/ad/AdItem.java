// Stand-in for the DU ad SDK's ad item (the SDK is not served by any registry): one ad of an ad
// server response, read from and written to JSON.
package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdItem {
    public long adId;
    public String title;
    public String description;
    public long timestamp;
    public int sourceId;
    public String targetPackage;
    public int adType;
    public String clickUrl;
    public int flag;
    public String exchangeName;
    public String appName;
    public int retryCount;
    public int slot;
    public int sourceType;
    public String placementId;
    public int showFlag;
    public int cacheFlag;
    public String positionName;
    public boolean finished;

    public static AdItem parse(JSONObject json) {
        AdItem item = new AdItem();
        item.adId = json.optLong("id");
        item.title = json.optString("title", null);
        item.description = json.optString("description", null);
        item.timestamp = json.optLong("ts", System.currentTimeMillis());
        item.sourceId = json.optInt("sourceId");
        item.targetPackage = json.optString("pkg", null);
        item.adType = json.optInt("adType");
        item.clickUrl = json.optString("clickUrl", null);
        item.flag = json.optInt("flag");
        item.exchangeName = json.optString("exchangeName", null);
        item.appName = json.optString("appName", null);
        item.retryCount = json.optInt("retryCount");
        item.slot = json.optInt("slot");
        item.sourceType = json.optInt("sourceType");
        item.placementId = json.optString("placementId", null);
        item.showFlag = json.optInt("showFlag");
        item.cacheFlag = json.optInt("cacheFlag");
        item.positionName = json.optString("positionName", null);
        item.finished = json.optBoolean("finished");
        return item;
    }

    public static JSONObject serialize(AdItem item) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("channel", "download");
        json.put("id", item.adId);
        json.put("title", item.title);
        json.put("description", item.description);
        json.put("ts", item.timestamp);
        json.put("sourceId", item.sourceId);
        json.put("pkg", item.targetPackage);
        json.put("adType", item.adType);
        json.put("clickUrl", item.clickUrl);
        json.put("flag", item.flag);
        json.put("exchangeName", item.exchangeName);
        json.put("appName", item.appName);
        json.put("retryCount", item.retryCount);
        json.put("slot", item.slot);
        json.put("sourceType", item.sourceType);
        json.put("placementId", item.placementId);
        json.put("showFlag", item.showFlag);
        json.put("cacheFlag", item.cacheFlag);
        json.put("positionName", item.positionName);
        json.put("finished", item.finished);
        return json;
    }
}
