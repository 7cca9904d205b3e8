/*
 * Web client for the popup web view built in SyncLoginFragment.onWindowCreated: it shows the
 * fragment's loading view when a page starts and hides it when loading finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

final class LoginPageLoadListener extends PageLoadListener2 {

	final SyncLoginFragment fragment;

	LoginPageLoadListener(SyncLoginFragment fragment, String name) {
		super(name, null);
		this.fragment = fragment;
	}

	@Override
	public final void onLoadFinished(boolean didFinish) {
		fragment.loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView param, String param2, Bitmap param3) {
		super.onPageStarted(param, param2, param3);
		fragment.loadingView.setVisibility(View.VISIBLE);
	}

}
