/*
 * Runnable that sets an init flag in the "video_pref_def" preferences, then builds the common
 * request parameters for the stored app id. It saves those parameters in the same preferences as a
 * JSON array under "key_vsdk_params".
 */
package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONStringer;

public final class AdInit$1 implements Runnable {
	final Context context;

	public AdInit$1(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			// A failure here is swallowed, so the parameter snapshot below is still written.
			context.getSharedPreferences("video_pref_def", Context.MODE_PRIVATE).edit().putInt("du_ad_network_init", 1).apply();
		} catch (Exception e) {
		}
		List<NameValuePair> commonParams = CommonParams.buildParams(context, AdPrefs.getAppId(context), true);
		try {
			SharedPreferences prefs = context.getSharedPreferences("video_pref_def", Context.MODE_PRIVATE);
			JSONStringer stringer = new JSONStringer();
			JSONStringer array = stringer.array();
			Iterator<NameValuePair> iterator = commonParams.iterator();
			while (iterator.hasNext()) {
				NameValuePair pair = iterator.next();
				// Each pair becomes an object such as {"name":"a","value":"1"}, and the array
				// keeps the list order.
				array.object().key("name").value(pair.getName()).key("value").value(pair.getValue()).endObject();
			}
			array.endArray();
			String json = stringer.toString();
			prefs.edit().putString("key_vsdk_params", json).apply();
		} catch (Exception e) {
			String str = "error in save common params:" + e.getMessage();
			DxLogger.logError("commonParams", str);
		}
	}
}
