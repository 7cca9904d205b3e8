/*
 * Wraps a parsed AdItem as an ad record, passing its id, title and description to BaseAd2 and
 * copying its click and package fields locally. It converts to and from JSON under a "data" key.
 * fromJson returns an instance only when the data object's channel is "download" and returns null
 * otherwise. toJson returns an empty object when adData is null.
 */
package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdInfo extends BaseAd2 {
	private int sourceId;
	public String targetPackage;
	public long timestamp;
	public int position;
	public String extra;
	int adType;
	String clickUrl;
	public AdItem adData;
	public boolean finished;
	int flag;
	ParseResult template;
	boolean redirected;
	public String exchangeName;
	public int redirectCount;
	private int retryCount;
	int slot;
	private final int sourceType;
	public String appName;
	public int errorCode;
	public AdInfo(AdItem data) {
		this(data, "");
	}
	private AdInfo(AdItem data, String extra) {
		super(data.adId, data.title, data.description);
		this.adData = data;
		this.timestamp = data.timestamp;
		this.sourceId = data.sourceId;
		this.targetPackage = data.targetPackage;
		this.adType = data.adType;
		this.clickUrl = data.clickUrl;
		this.flag = data.flag;
		this.exchangeName = data.exchangeName;
		this.appName = data.appName;
		this.retryCount = data.retryCount;
		this.slot = data.slot;
		this.sourceType = data.sourceType;
		this.extra = extra;
	}
	public static AdInfo fromJson(JSONObject obj) throws JSONException {
		JSONObject object = obj.getJSONObject("data");
		AdInfo adInfo = null;
		// optString yields an empty string for a missing channel, so such input returns null
		// rather than throwing.
		if ("download".equals(object.optString("channel"))) {
			AdItem parse = AdItem.parse(object);
			adInfo = new AdInfo(parse);
		}
		return adInfo;
	}
	public static JSONObject toJson(AdInfo adInfo) throws JSONException {
		JSONObject object = new JSONObject();
		if (adInfo.adData != null) {
			object.put("data", AdItem.serialize(adInfo.adData));
		}
		return object;
	}
	public final boolean isDownload() {
		// Ad type 2 marks a download ad; ClickHandler uses this to prefer the ad's own package and
		// to retry a failed link through the Play Store.
		return this.adType == 2;
	}
	/**
	 * Marks both this record and its wrapped AdItem finished, so adData must not be null here.
	 */
	public final void markFinished() {
		this.finished = true;
		this.adData.finished = true;
	}
}
