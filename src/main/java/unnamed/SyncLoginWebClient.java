/*
 * Web client for the login page of SyncLoginFragment: any navigation whose URL has a fragment part
 * is offered to the fragment's redirect handler, and the first finished load moves the fragment
 * from loading to showing the page.
 */
package unnamed;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

final class SyncLoginWebClient extends PageLoadListener2 {
	final SyncLoginFragment fragment;

	public SyncLoginWebClient(SyncLoginFragment parent) {
		super("SyncLoginFragment", parent.webHelper);
		this.fragment = parent;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return emptyResponseForFileUrl(url);
	}

	private boolean emptyResponseForFileUrl(String url) {
		// The '#' check is a cheap filter; Uri.getFragment still decides, and a URL the handler
		// declines loads normally.
		int ref = url.lastIndexOf('#');
		if (ref != -1) {
			String fragment = Uri.parse(url).getFragment();
			if (fragment != null && this.fragment.handleRedirect(fragment)) {
				return true;
			}
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return emptyResponseForFileUrl(request.getUrl().toString());
	}

	@Override
	public final void onLoadFinished(boolean requested) {
		// Only LOADING_PAGE moves forward, so later loads leave any other state alone.
		if (fragment.state == LoginState.LOADING_PAGE) {
			fragment.state = LoginState.SHOWING_PAGE;
			fragment.updateViews();
		}
	}
}
