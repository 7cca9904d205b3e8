/*
 * Base for HTTP clients that build query strings, send requests over a URLConnection and read text
 * replies. Subclasses get one shared instance each through getInstance. They call appendParams to
 * build a GET URL, send to configure, write and connect the connection for a NetHandler, and
 * readResponse on the reply stream. A static header map is applied to every request sent.
 */
package com.opera.ad.net;

import android.text.TextUtils;

import com.opera.ad.util.ConnectionHelper;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.IoUtils;
import com.opera.ad.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest {

	private static Map<String, HttpRequest> instances = new HashMap<String, HttpRequest>();
	private static Map<String, String> headers = new HashMap<String, String>();

	/**
	 * Creates each subclass on its first request under the class lock, re-checking inside so
	 * concurrent callers get one instance; the key is the simple class name. Creation uses the
	 * no-argument constructor, and an instantiation or access failure is reported and returns
	 * null.
	 */
	public static <T extends HttpRequest> T getInstance(Class<T> clazz) {
		HttpRequest result;
		if (!instances.containsKey(clazz.getSimpleName())) {
			synchronized (HttpRequest.class) {
				if (!instances.containsKey(clazz.getSimpleName())) {
					try {
						result = clazz.newInstance();
						instances.put(clazz.getSimpleName(), result);
						return (T) result;
					} catch (InstantiationException e) {
						ErrorReporter.report(e);
						return null;
					} catch (IllegalAccessException e) {
						ErrorReporter.report(e);
						return null;
					}
				}
			}
		}
		result = instances.get(clazz.getSimpleName());
		return (T) result;
	}

	private String encodeParams(Map<String, String> parameters) {
		// A null map yields an empty string; a map holding q to "a b" and n to "1" becomes
		// q=a+b&n=1, in the map's iteration order.
		String params = "";

		if (parameters != null) {
			StringBuilder result = new StringBuilder();
			synchronized (this) {
				for (Map.Entry<String, String> entry : parameters.entrySet()) {
					try {
						result = result.
								append('&').
								append(URLEncoder.encode(entry.getKey(), "UTF-8")).
								append('=').
								append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						ErrorReporter.report(e);
					}
				}
				// drop the leading '&'
				if (result.length() > 0) {
					result.deleteCharAt(0);
				}
			}
			params = result.toString();
		}

		return params;
	}

	protected String readResponse(InputStream stream) {
		StringBuilder result = new StringBuilder();
		if (stream != null) {
			BufferedReader reader = null;
			try {
				// Decodes with the platform default charset; lines are joined with no separators,
				// and a read error returns whatever was read before it.
				reader = new BufferedReader(new InputStreamReader(stream));
				String line;
				while ((line = reader.readLine()) != null) {
					result.append(line);
				}
			} catch (IOException e) {
				ErrorReporter.report(e);
			} finally {
				IoUtils.close(reader);
			}
		}

		return result.toString();
	}

	/**
	 * Leaves the URL unchanged when there are no encoded params, so no trailing '?' appears.
	 */
	protected String appendParams(String url, Map<String, String> params) {
		String urlParams = encodeParams(params);
		if (!urlParams.isEmpty()) {
			url += "?" + urlParams;
		}

		return url;
	}

	protected void send(URLConnection connection, NetHandler request) {
		OutputStream stream = null;
		try {
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			ConnectionHelper.setFollowRedirects(connection, true);

			// Any type other than GET or POST leaves the connection's default method.
			if (request.type == NetHandler.GET) {
				ConnectionHelper.setRequestMethod2(connection, "GET");
			} else if (request.type == NetHandler.POST) {
				connection.setDoOutput(true);
				ConnectionHelper.setRequestMethod2(connection, "POST");
			}



			// Headers are set before getOutputStream, because request properties can't be set once
			// the connection is open.
			if (headers != null) {
				for (Map.Entry<String, String> pair : headers.entrySet()) {
					connection.setRequestProperty(pair.getKey(), pair.getValue());
					Logger.debug("Connection", "header : " + pair.getKey() + "  " + pair.getValue());
				}
			}
			if (request.type == NetHandler.POST) {
				stream = connection.getOutputStream();
				// Encoded params take precedence over body; both are sent as UTF-8.
				if (request.params != null && !request.params.isEmpty()) {
					stream.write(encodeParams(request.params).getBytes("UTF-8"));
				} else if (!TextUtils.isEmpty(request.body)) {
					stream.write(request.body.getBytes("UTF-8"));
				}
				stream.flush();

			}

			connection.connect();

		} catch (ProtocolException e) {
			// Failures are only reported; the caller gets no signal that the send failed.
			ErrorReporter.report(e);
		} catch (IOException e) {
			ErrorReporter.report(e);
		} finally {
			IoUtils.close(stream);
		}
	}

}
