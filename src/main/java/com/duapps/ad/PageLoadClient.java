/*
 * Follows an ad's click redirects inside a WebView until one reaches a Play Store URL, then opens
 * the store through the owning AdStorage. If loading errors, times out or a page settles, it opens
 * the ad's clickUrl in a browser instead. Timing uses two runnables on the storage's handler: a 4
 * s timeout rearmed on each page start and non-store redirect, and a 2 s delay after a page
 * finishes. The volatile finished, errored and timedOut flags record which outcome fired, so later
 * callbacks clear busy without opening another target.
 */
package com.duapps.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageLoadClient extends WebViewClient implements Tagged {
	WebView webView;
	AdInfo adInfo;
	final AdStorage outer;
	/**
	 * Fires 2 s after a page finish with no further redirect, and treats the chain as ended.
	 */
	private Runnable finishDelayRunnable = new Runnable() {
		@Override
		public final void run() {
			finished = true;
			outer.clearBusy();
			if (!errored) {
				outer.onFinish();
				openFallback();
			}
		}
	};
	/**
	 * Fires when no page start, finish or redirect arrives within 4 s; an earlier error suppresses
	 * it.
	 */
	private Runnable timeoutRunnable = new Runnable() {
		@Override
		public final void run() {
			if (!errored) {
				timedOut = true;
				outer.clearBusy();
				outer.onFinish();
				openFallback();
				if (webView != null) {
					webView.stopLoading();
				}
			}
		}
	};
	volatile boolean timedOut = false;
	volatile boolean finished = false;
	volatile boolean errored = false;
	/**
	 * When true, both openFallback and the store launch below are skipped.
	 */
	boolean handled = false;

	public PageLoadClient(AdStorage storage, AdInfo adInfo) {
		outer = storage;
		this.adInfo = adInfo;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Both pending runnables are cancelled first so that neither can act after this error.
		outer.handler.removeCallbacks(timeoutRunnable);
		outer.handler.removeCallbacks(finishDelayRunnable);
		// An error that arrives after the finish delay has fired is only reported as "tccu".
		if (finished) {
			EventReporter.reportEvent(outer.appContext, "tccu", adInfo);
			outer.clearBusy();
			return;
		}
		if (errored) {
			return;
		}
		// stops the page last seen in onPageStarted
		webView.stopLoading();
		errored = true;
		outer.onFinish();
		openFallback();
		outer.clearBusy();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		String startTag = AdStorage.TAG;
		outer.currentUrl = url;
		String resolveUrl = outer.resolveUrl(url, adInfo);
		String resolvedTag = AdStorage.TAG;
		outer.handler.removeCallbacks(timeoutRunnable);
		outer.handler.removeCallbacks(finishDelayRunnable);
		// Any navigation after an outcome has been recorded is blocked by returning true.
		if (finished || errored || timedOut) {
			errored = true;
			outer.clearBusy();
			return true;
		} else if (resolveUrl == null) {
			outer.onFinish();
			openFallback();
			webView.stopLoading();
			outer.clearBusy();
			errored = true;
			return true;
		} else {
			String checkTag = AdStorage.TAG;
			new StringBuilder("是否需要加载_isUrlModify:")
					.append(outer.urlModify).append(",isMatchUrl:")
					.append(outer.urlMatch);
			if (outer.urlModify && outer.urlMatch) {
				String loadTag = AdStorage.TAG;
				webView.loadUrl(resolveUrl);
			} else {
				String loadTag = AdStorage.TAG;
			}
			// A store URL ends the chain: it is recorded, exchange events are reported when
			// exchangeName is set, and the store opens unless the ad is finished or handled.
			if (ClickHandler.isPlayStoreUrl(resolveUrl)) {
				outer.recordRedirect(adInfo, resolveUrl);
				adInfo.redirected = true;
				outer.onFinish();
				String reportTag = AdStorage.TAG;
				new StringBuilder("上报_mExgName:").append(outer.exchangeName);
				if (!TextUtils.isEmpty(outer.exchangeName)) {
					EventReporter.reportExchange(outer.appContext, adInfo,
							outer.adSlot, outer.exchangeName, outer.extraData);
					EventReporter.reportExchangeParam(outer.appContext, adInfo,
							outer.urlModify ? "1" : "0", outer.exchangeName);
				}
				if (!adInfo.finished && !handled) {
					outer.openPlayStore(adInfo, resolveUrl);
				}
				webView.stopLoading();
				outer.clearBusy();
				errored = true;
				return true;
			} else {
				// Unless the modified URL was loaded above, returning false lets the WebView follow
				// the redirect, and a fresh timeout guards it.
				if (!timedOut) {
					outer.handler.postDelayed(timeoutRunnable, 4000);
				}
				return !(outer.urlModify && outer.urlMatch);
			}
		}
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		this.webView = webView;
		// Each page start clears the previous page's timeout and error marks and rearms the 4 s
		// timeout.
		timedOut = false;
		errored = false;
		outer.handler.removeCallbacks(timeoutRunnable);
		outer.handler.removeCallbacks(finishDelayRunnable);
		outer.handler.postDelayed(timeoutRunnable, 4000);
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		outer.handler.removeCallbacks(timeoutRunnable);
		outer.handler.removeCallbacks(finishDelayRunnable);
		if (finished) {
			EventReporter.reportEvent(outer.appContext, "tccu", adInfo);
			outer.clearBusy();
		} else if (!errored && !timedOut) {
			// Only a clean finish arms the 2 s delay, and a later redirect or page start cancels
			// it.
			outer.handler.postDelayed(finishDelayRunnable, 2000);
		}
	}

	final void openFallback() {
		// Opens clickUrl unless the ad is already finished or handled.
		if (!adInfo.finished && !handled) {
			outer.openBrowser(adInfo, adInfo.clickUrl);
		}
	}
}
