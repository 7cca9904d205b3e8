/*
 * Deferred load posted by loadUrlWithHeaders while the web view is first created. It compares the
 * fragment's provider by reference, so a reset (which nulls loginResult) or a new provider within
 * the 10 ms delay drops the load.
 */
package unnamed;

import java.util.Map;

final class LoadUrlWithHeadersTask implements Runnable {

	final SyncLoginFragment fragment;
	final SyncProvider expectedResult;
	final String url;
	final Map headers;

	LoadUrlWithHeadersTask(SyncLoginFragment fragment,
			SyncProvider expectedResult, String url, Map headers) {
		super();
		this.fragment = fragment;
		this.expectedResult = expectedResult;
		this.url = url;
		this.headers = headers;
	}

	@Override
	public final void run() {
		if(fragment.loginResult == expectedResult) {
			fragment.loadUrlWithHeaders(url, headers);
		}
	}

}
