/*
 * Describes one network request: its URL, GET or POST type, optional params or body, and the
 * callback or listener that decides which loader RequestQueue hands it to.
 */
package com.opera.ad.net;

import com.opera.ad.listener.ActionListener;
import com.opera.ad.net.callback.AdCallback;

import java.io.File;
import java.util.Map;

public class NetHandler {

	public static final int GET = 11;
	public static final int POST = 12;

	public String url;
	public ActionListener listener;
	public int type;
	public AdCallback callback;
	/**
	 * For POST, a non-empty params map is sent instead of body.
	 */
	public Map<String, String> params;
	public String body;
	public File file;




	public NetHandler(String url, int type, AdCallback callback) {
		this.url = url;
		this.type = type;
		this.callback = callback;
	}
	public NetHandler(String serverUrl, int type,  String body, AdCallback callback) {
		this.url = serverUrl;
		this.type = type;
		this.body = body;
		this.callback = callback;
	}

}
