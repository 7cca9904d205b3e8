/*
 * Supplies pushed articles one at a time from a shared queue. When the queue is empty, loadItem
 * posts a "v1/news/push_refresh" request to the UI thread, blocks the calling thread for up to 20
 * seconds, queues the returned articles and then takes the first. create builds the request client
 * with its own persistent cookie store, and createLoader wraps each article in a NewsArticleParams
 * that describes how to open it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ConditionVariable;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushRefreshSource implements NewsSource {

	final ApiFactory client;

	private static final long refreshTimeoutMs = TimeUnit.SECONDS.toMillis(20);

	DeviceIdRequest settings;

	/**
	 * Static, so every instance shares this queue and clearCache empties it for all of them.
	 */
	static final List<Article2> entries = Collections.synchronizedList(new LinkedList<>());

	private PushRefreshSource(DeviceIdRequest config, ApiFactory client) {
		this.client = client;
		settings = config;
	}

	public static PushRefreshSource create(Context context) {
		NewsFeedPrefs prefs = new NewsFeedPrefs(context);
		HostsConfig hosts = prefs.getHosts();
		String deviceId = NewsFeedPrefs.getUserId();
		// Returns null when no hosts config or user id is stored, so callers must handle a missing
		// source.
		if (hosts == null || deviceId == null) {
			return null;
		}

		PersistentCookieStore cookieStorage = new PersistentCookieStore("PushManagerCookies", context, 0L);
		CookieManager cookieManager = new CookieManager(cookieStorage, null);
		RequestManager queue = new RequestManager(cookieManager, new TrackedRequestFactory());
		ApiFactory api = new ApiFactory(queue);

		DeviceIdRequest config = new DeviceIdRequest(hosts, NewsFeedPrefs.getCategoriesFeatures(), deviceId);
		return new PushRefreshSource(config, api);
	}

	@Override
	public void clearCache() {
		entries.clear();
	}

	@Override
	public NewsArticleParams loadItem() throws IOException {
		UiThreads.dispose();
		Article2 entry = pollEntry();
		AtomicBoolean error = new AtomicBoolean(false);
		if (entry == null) {
			// Starts closed; either callback opens it, which releases the blocked loading thread.
			ConditionVariable ready = new ConditionVariable(false);
			// Stays true if neither callback ran before the timeout, which tells a timeout apart
			// from a reported failure.
			AtomicBoolean loading = new AtomicBoolean(true);
			UiThreads.post(new Runnable() {
				@Override
				public void run() {
					new PathRequest(new RequestSender(PushRefreshSource.this.client), PushRefreshSource.this.settings,
							ApiFactory.DEFAULT_PARAMS, "v1/news/push_refresh").load(new LoadCallback() {
						@Override
						public final void onFailed(LoadRequest request) {
							error.set(true);
							loading.set(false);
							ready.open();
						}

						@Override
						public final void onLoaded(LoadRequest request, List<ContentItem> ccs) {
							List<Article2> articles = new ArrayList<>();
							for (ContentItem cc : ccs) {
								// Only Article2 items are queued; other content types in the
								// response are dropped.
								if (cc instanceof Article2) {
									articles.add((Article2) cc);
								}
							}
							entries.addAll(articles);
							loading.set(false);
							ready.open();
						}
					});
				}
			});
			// Returns after 20 seconds even if the request is still running; a late response still
			// adds its articles to the queue for a later call.
			ready.block(refreshTimeoutMs);
			if (loading.get()) {
				throw new IOException("push refresh download timeout");
			} else if (error.get()) {
				throw new IOException("push refresh error");
			}
			// May still be null when the response held no articles, in which case loadItem returns
			// null instead of throwing.
			entry = pollEntry();
		}

		return entry != null ? createLoader(entry) : null;
	}

	private static Article2 pollEntry() {
		// Checking for emptiness and removing inside one synchronized block keeps another thread
		// from taking the last entry in between.
		synchronized (entries) {
			if (entries.isEmpty()) {
				return null;
			}
			return entries.remove(0);
		}
	}

	private NewsArticleParams createLoader(Article2 entry) {
		return new NewsArticleParams() {

			@Override
			public NewsSource2 getBackend() {
				return NewsSource2.NewsFeed;
			}

			@Override
			public ShowArticleAction createShowIntent(Context context) {
				try {
					// An IllegalArgumentException while building the request yields null, so no
					// show action is produced.
					return new NewsfeedRequest(context, buildArguments());
				} catch (IllegalArgumentException e) {
					return null;
				}
			}

			@Override
			public String getArticleId() {
				return entry.trackingInfo.articleId;
			}

			@Override
			public String getRequestId() {
				return entry.trackingInfo.requestId;
			}

			@Override
			public String getBackDest() {
				// Pushed articles carry no back destination; buildArguments then uses the default.
				return null;
			}

			@Override
			public String getFinalUrl() {
				return entry.pageUrl.toString();
			}

			@Override
			public String getReaderModeUrl() {
				return entry.instaUrl.toString();
			}

			@Override
			public String getTitle() {
				return entry.title;
			}

			@Override
			public String getSourceName() {
				return StringUtils.nullToEmpty(entry.sourceName);
			}

			@Override
			public Uri getIconUri() {
				return Uri.parse(entry.originalImageUrl.toString());
			}

			@Override
			public OpenType2 getOpenType() {
				return entry.openType;
			}

			@Override
			public Bundle buildArguments() {
				// Adds the pushed article's tracking fields on top of the default arguments and
				// marks the article type as "normal".
				Bundle bundle = super.buildArguments();
				bundle.putString("newsfeed_recommend_type", entry.trackingInfo.recommendType);
				bundle.putString("newsfeed_hot_topic", entry.trackingInfo.hotTopicId);
				bundle.putString("newsfeed_category", entry.trackingInfo.category);
				bundle.putString("newsfeed_type", "normal");
				return bundle;
			}
		};
	}
}
