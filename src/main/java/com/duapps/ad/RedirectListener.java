/*
 * Inspects each HTTP response of an ad click request and decides where the click ends, in place of
 * the client. isRedirectRequested always returns false, so the client follows no redirect itself.
 * A 3xx whose Location is not a store URL goes to handleOtherUrl, and a store Location opens the
 * Play Store. A 3xx without a Location, or any other status, falls back to the ad's clickUrl.
 */
package com.duapps.ad;

import android.text.TextUtils;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectListener implements Tagged, RedirectHandler {
	final AdStorage outer;
	boolean fallbackUsed;
	private volatile boolean handled;
	private AdInfo adInfo;

	public RedirectListener(AdStorage storage, AdInfo adInfo) {
		outer = storage;
		handled = false;
		fallbackUsed = false;
		this.adInfo = adInfo;
	}

	@Override
	public final boolean isRedirectRequested(HttpResponse httpResponse,
			HttpContext httpContext) {
		// A response that arrives after the click was handled is only reported as "tccu".
		if (handled) {
			EventReporter.reportEvent(outer.appContext, "tccu", adInfo);
			outer.clearBusy();
		} else {
			int redirectCount = adInfo.redirectCount;
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			String tag = AdStorage.TAG;
			// Only 301, 302, 303 and 307 count as redirects; 308 and every other status take the
			// non-redirect branch below.
			if (statusCode == 303 || statusCode == 302 || statusCode == 301
					|| statusCode == 307) {
				// Takes the first Location header; a 3xx response without one yields no value.
				String value = httpResponse.containsHeader("Location")
						? httpResponse.getFirstHeader("Location").getValue() : null;
				if (value == null) {
					if (redirectCount != 0) {
						// The second value is 1 for a negative redirectCount and 2 for a positive
						// one, and a zero count skips the report.
						EventReporter.reportRedirect(outer.appContext, adInfo,
								redirectCount <= 0 ? 1L : 2L, statusCode,
								outer.impressionType);
					}
					if (!adInfo.finished) {
						outer.onFinish();
						if (!fallbackUsed) {
							outer.openBrowser(adInfo, adInfo.clickUrl);
						}
					}
					outer.clearBusy();
				} else if (ClickHandler.isPlayStoreUrl(value)) {
					if (redirectCount != 0) {
						EventReporter.reportRedirectWithTag(outer.appContext,
								adInfo, redirectCount <= 0 ? 1L : 2L, statusCode, "tctp",
								outer.impressionType);
					}
					outer.recordRedirect(adInfo, value);
					adInfo.redirected = true;
					if (!adInfo.finished) {
						outer.onFinish();
						if (!TextUtils.isEmpty(outer.exchangeName)) {
							EventReporter.reportExchange(outer.appContext,
									adInfo, outer.adSlot, outer.exchangeName,
									outer.extraData);
							EventReporter.reportExchangeParam(outer.appContext,
									adInfo, outer.urlModify ? "1" : "0",
									outer.exchangeName);
						}
						if (!fallbackUsed) {
							outer.openPlayStore(adInfo, value);
						}
					}
					outer.clearBusy();
				} else {
					// Busy is not cleared here on this path.
					outer.handleOtherUrl(adInfo, value);
				}
			} else {
				if (redirectCount != 0) {
					EventReporter
							.reportRedirect(outer.appContext, adInfo, redirectCount <= 0 ? 1L
									: 2L, statusCode, outer.impressionType);
				}
				if (!adInfo.finished) {
					outer.onFinish();
					if (!TextUtils.isEmpty(outer.exchangeName)) {
						EventReporter.reportExchange(outer.appContext, adInfo,
								outer.adSlot, outer.exchangeName,
								outer.extraData);
						EventReporter.reportExchangeParam(outer.appContext, adInfo,
								outer.urlModify ? "1" : "0", outer.exchangeName);
					}
					// Unlike the redirect branches, this ignores fallbackUsed and uses
					// openBrowserOrStore, which can itself retry through the store for a download
					// ad.
					outer.openBrowserOrStore(adInfo, adInfo.clickUrl);
				}
				outer.clearBusy();
			}
		}
		return false;
	}

	@Override
	public final URI getLocationURI(HttpResponse httpResponse,
			HttpContext httpContext) {
		// The client asks for a location only after isRedirectRequested returns true, which this
		// class never does.
		return null;
	}
}
