/*
 * Turns a push action hint string into a PushAction, or null when no usable action can be made
 * from it. A hint that starts with the nine-character scheme prefix is split at its first slash
 * into a host and an optional path, and the host picks a UI screen, a news category, an article or
 * a nested URL. Any other hint, and any prefixed hint whose host matches no case, is parsed as a
 * plain URI by parseUriAction.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkRouter {

	public static PushAction parseAction(String actionHint, Bundle extras) {
		if (actionHint.startsWith("appboy://")) {
			// Drops exactly the nine prefix characters, so the prefix followed by
			// "newsfeed/sports" leaves "newsfeed/sports".
			String deeplink = actionHint.substring(9); // strip "appboy://"
			String host = deeplink;
			String path = "";
			// Only the first slash splits, so "newsfeed/sports/top" gives host "newsfeed" and path
			// "sports/top"; with no slash the whole remainder is the host and the path stays
			// empty.
			int slash = deeplink.indexOf("/");
			if (slash != -1) {
				host = deeplink.substring(0, slash);
				path = deeplink.substring(slash + 1);
			}
			switch (host) {
				case "push":
					// The path after "push/" must itself be a complete URI, since it is parsed on
					// its own.
					return parseUriAction(path);
				case "history":
					return new ShowUiAction(0);
				case "bookmarks":
					return new ShowUiAction(4);
				case "speeddial":
					return new ShowUiAction(3);
				case "datasavings":
					// Screen 5 opens only when there is no path; any path gives null instead of
					// falling back to URI parsing.
					if (TextUtils.isEmpty(path)) {
						return new ShowUiAction(5);
					}
					return null;
				case "general_settings":
					return new ShowUiAction(7);
				case "syncmodule":
					return new ShowUiAction(6);
				case "discover_settings":
					return new ShowUiAction(9);
				case "saved_pages":
					return new ShowUiAction(8);
				case "nightmode_settings":
					return new ShowUiAction(10);
				case "private_tab":
					return new ShowUiAction(11);
				case "omnibar":
					return new ShowUiAction(12);
				case "main_menu":
					return new ShowUiAction(13);
				case "newsfeed":
				case "newsfeed_subscribe":
				case "discover":
				case "discover_subscribe":
					// The host's start picks the source and its "_subscribe" suffix the flag, with
					// the path as the category, e.g. "discover_subscribe/tech" gives Discover,
					// "tech", true.
					return new ShowNewsCategoryAction(
							host.startsWith("newsfeed") ? NewsSource2.NewsFeed : NewsSource2.Discover, path,
							host.endsWith("_subscribe"));
				case "readermode":
					if (extras == null) {
						return null;
					}
					// Renames the deep-link keys to the names ShowArticleAction reads; extras is
					// changed in place.
					BundleUtils.renameBundleKey(extras, "back_dest", "show_article_back_dest");
					BundleUtils.renameBundleKey(extras, "hint_text", "show_article_hint_text");
					BundleUtils.renameBundleKey(extras, "backend", "show_news_backend");
					BundleUtils.renameBundleKey(extras, "final_url", "show_article_final_url");
					BundleUtils.renameBundleKey(extras, "reader_mode_url",
							"show_article_reader_mode_url");
					BundleUtils.renameBundleKey(extras, "article_id", "show_article_article_id");
					// The scroll position arrives as a string and is stored as an int under the
					// new key; a non-numeric value is dropped, and finally removes the old key
					// either way.
					String scrollPosition = extras.getString("hint_scroll_pos");
					if (scrollPosition != null) {
						try {
							extras.putInt("show_article_hint_scroll_pos",
									Integer.parseInt(scrollPosition));
						} catch (NumberFormatException ignore) {
						} finally {
							extras.remove("hint_scroll_pos");
						}
					}
					try {
						return new ShowArticleAction(AppContext.getContext(), extras);
					} catch (IllegalArgumentException ignore) {
						// Extras that ShowArticleAction rejects give null rather than an
						// exception.
						return null;
					}
			}
		}
		// The switch has no default, so an unknown host also lands here and the whole hint, prefix
		// included, is parsed as a URI.
		return parseUriAction(actionHint);
	}

	private static OpenUrlAction parseUriAction(String uriHint) {
		Uri uri = UrlUtils.parse(uriHint);
		// A URI with neither a scheme nor a host is unusable; either one alone is enough.
		if (uri == null || (TextUtils.isEmpty(uri.getScheme()) && TextUtils.isEmpty(uri.getHost()))) {
			return null;
		}
		return new OpenUrlAction(uri);
	}
}
