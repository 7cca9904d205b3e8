/*
 * One HTTP step of the login, sent uncached with the AuthUrls headers. It acts only while it is
 * still the fragment's pendingRequest. A 3xx redirect repeats the request, feeds its URI fragment
 * to handleRedirect, or loads the target in the web view; a normal response loads the same URL
 * there.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

final class LoginRequest2 extends HttpRequest {

	final SyncLoginFragment owner;

	LoginRequest2(SyncLoginFragment fragment, String url) {
		super(url, TaskConfig.DEFAULT);
		owner = fragment;
	}

	@Override
	protected final boolean usesCache() {
		return false;
	}

	@Override
	protected final void setSink(HeaderEditor he) {
		super.setSink(he);
		Iterator iterator = AuthUrls.getHeaders()
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry next = (Map.Entry) iterator.next();
			he.setHeader(((String) next.getKey()), ((String) next
					.getValue()));
		}

	}

	@Override
	protected final boolean onOtherStatus(HttpResponse resp) {
		boolean handled = true;
		// A stale request reports the status as handled so nothing else acts on it.
		if (owner.pendingRequest != this) {
			return handled;
		} else {
			int status = resp.getStatusCode();
			if (status / 100 == 3) {
				String location = resp.getHeader("Location");
				if (!TextUtils.isEmpty(location)) {
					owner.pendingRequest = null;
					if (location.equals(url)) {
						SyncLoginFragment fragment = owner;
						LoginRequest2 request = new LoginRequest2(fragment, url);
						fragment.setRequest(request);
					} else {
						Uri uri = Uri.parse(location);
						String fragmentPart = uri.getFragment();
						// Example: a Location fragment of token=abc&email=x is consumed by
						// handleRedirect; a missing fragment, or one without token or err_code,
						// falls through to loading the resolved location.
						if (fragmentPart == null
								|| !owner.handleRedirect(fragmentPart)) {
							Uri resolved = UrlUtils.resolveUri(url, uri);
							if (resolved != null) {
								owner.loadUrlWithHeaders(resolved.toString(), null);
								return true;
							}
							return false;
						}
					}
					return true;
				}
			}
		}
		// Non-3xx statuses and redirects with no Location are left unhandled.
		return false;
	}

	@Override
	protected final boolean onResponse(HttpResponse response) {
		if (owner.pendingRequest == this) {
			owner.pendingRequest = null;
			owner.loadUrlWithHeaders(url, AuthUrls.getHeaders());
		}

		return true;
	}

	@Override
	protected final void onError(boolean cacheHit, String errorMessage) {
		if (owner.pendingRequest == this) {
			owner.pendingRequest = null;
			owner.showToast(errorMessage);
			owner.reset();
		}
	}

}
