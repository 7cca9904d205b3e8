/*
 * Stats sink that classifies each reported URL as a new search and clears matching counter fields
 * in the current session record. Detection keeps its state in the shared ReferrerMatcher: the last
 * ei value, the last query and the last text parameter. As a result, the outcome for one URL
 * depends on the URLs reported before it. commit and reset go to OspManager, and the tab id is
 * kept locally.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class SearchUrlHandler implements StatsSink {
	private final SessionStore sessionStore;
	private int lastResult = -1;
	private final OspManager ospManager;
	private final ReferrerMatcher matcher;

	SearchUrlHandler(OspManager ospManager, SessionStore sessionStore, ReferrerMatcher matcher) {
		this.ospManager = ospManager;
		this.sessionStore = sessionStore;
		this.matcher = matcher;
	}

	@Override
	public void commit() {
		this.ospManager.markActive();
	}

	@Override
	public void setCurrentTabId(int result) {
		this.lastResult = result;
	}

	@Override
	public void report(String url, OpenSource source) {
		boolean isSearchSession = isSearchSession(url);

		if (isSearchSession) {
			CounterGroup counters = this.sessionStore.getSession().getSessionRecord().getCounters();

			// Field 2 is cleared for every search URL with this client parameter; field 0 or 1 is
			// cleared as well only for the listed sources.
			if (url.contains("client=ms-opera-mini-android")) {
				counters.clearField(2);

				if (source == OpenSource.SearchQuery || source == OpenSource.SearchSuggestion) {
					counters.clearField(0);
				} else if (source == OpenSource.ErrorPage) {
					counters.clearField(1);
				}

			} else {
				counters.clearField(3);
			}
		} else {
			String path = UrlUtils.removeHttpPrefix(url);
			boolean isSearch = ReferrerMatcher.isSearchPath(path) && ReferrerMatcher.pathPattern.matcher(path).matches();

			if (isSearch) {
				Uri uri = Uri.parse(url);
				String text = UrlUtils.getQueryParameterOrNull(uri, "text");
				// The same text twice in a row counts once, so field 12 is cleared only for the
				// first of them.
				isSearch = text != null && !text.equals(this.matcher.lastText);
				if (isSearch) {
					this.matcher.lastText = text;
				}
			}

			if (isSearch) {
				this.sessionStore.getSession().getSessionRecord().clearField(12);
			}
		}

	}

	private boolean isSearchSession(String url) {
		Uri uri = Uri.parse(url);
		ReferrerMatcher searchMatcher = this.matcher;
		String host = uri.getHost();
		boolean isSearchSession;
		boolean isValidUri = host != null && ReferrerMatcher.hostPattern.matcher(host).matches();

		if (!isValidUri) {
			isSearchSession = false;
		} else {

			String query = UrlUtils.getQueryParameterOrNull(uri, "q");
			String fragment = uri.getFragment();

			// A q inside the fragment overrides the query string's q; the fragment is parsed as a
			// query string on a placeholder URL.
			if (!TextUtils.isEmpty(fragment)) {
				Uri fragmentUri = Uri.parse("http://example.com/m?" + fragment);
				String fragmentQuery = UrlUtils.getQueryParameterOrNull(fragmentUri, "q");

				if (!TextUtils.isEmpty(fragmentQuery)) {
					query = fragmentQuery;
				}
			}

			if (TextUtils.isEmpty(query)) {
				isSearchSession = false;
			} else {
				String ei = UrlUtils.getQueryParameterOrNull(uri, "ei");
				String lastEi = searchMatcher.lastEi;
				searchMatcher.lastEi = ei;

				// A non-empty ei that differs from the stored one marks a new search, and its
				// query is kept for the redirect check.
				if (!TextUtils.isEmpty(lastEi) && !lastEi.equals(ei)) {
					isSearchSession = true;
					searchMatcher.lastQuery = query;
					return isSearchSession;
				} else {
					String gfeRd = UrlUtils.getQueryParameterOrNull(uri, "gfe_rd");
					String gwsRd = UrlUtils.getQueryParameterOrNull(uri, "gws_rd");

					// Redirects count only when their query differs from the remembered one, which
					// is consumed here; remembered "cats" with q=cats gives false.
					if (!TextUtils.isEmpty(gfeRd) || !TextUtils.isEmpty(gwsRd)) {
						String lastQuery = searchMatcher.lastQuery;
						searchMatcher.lastQuery = null;

						isSearchSession = !query.equals(lastQuery);
						return isSearchSession;
					} else {
						// Without ei the query is remembered, so a following redirect with the
						// same query is not counted twice.
						if (TextUtils.isEmpty(ei)) {
							searchMatcher.lastQuery = query;
						}

						isSearchSession = true;
						return isSearchSession;
					}
				}
			}
		}

		return isSearchSession;
	}

	@Override
	public void reset() {
		OspManager.clearAllState();
	}

	@Override
	public int getCurrentTabId() {
		return this.lastResult;
	}

}
