/*
 * Drives a paged recommendation feed for one language inside an ArticleListViewer. onDataChanged
 * reads the host's page states and decides whether to start over, to fetch through loadPage, or to
 * fetch in the other direction. It runs at most one request of each kind at a time. Responses
 * update a RecsysPosition of page indices and started_at values, which is saved per source key and
 * reloaded from preferences on every pass that does not restart. When a response says more pages
 * remain, onDataChanged runs again with the updated position.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

final class RecsysFeedSession implements ArticleListCallbacks<NewsArticle> {
	private final Language feedKey;

	final KeyedValue source;
	private final RequestFactoryHolder pageLoader;
	ArticleListViewer<NewsArticle> host;
	RecsysPosition position;
	ImageFeedRequest pageRequest;
	/**
	 * Current time in seconds, set only by loadPage's freshness check; when the server has no more
	 * pages, onPage stores it as the newer started_at, so it is still 0 right after a restart.
	 */
	int startedAtNow;
	boolean loading;
	ImageFeedRequest towardsNewerRequest;

	RecsysFeedSession(Suggestions suggestions, KeyedValue source, RequestFactoryHolder pageLoader) {
		feedKey = suggestions.language;
		this.source = source;
		this.pageLoader = pageLoader;
	}

	/**
	 * The started_at sent is 0 when no newer position is known, and the stored value while paging
	 * deeper (index below -1). Otherwise the stored value is sent only if it is more than 60
	 * seconds old. Example: with now at 1000000 s, a stored 999950 stops here via
	 * setLoadingState(false, false), while a stored 999900 is requested.
	 */
	private void loadPage() {
		if (pageRequest == null) {
			int startedAt;

			if (position.towardsNewerStartedAt == 0) {
				startedAt = 0;
			} else if (position.towardsNewerPageIndex < -1) {
				startedAt = position.towardsNewerStartedAt;
			} else {
				long now = System.currentTimeMillis();
				startedAtNow = (int) (now / 1000L);

				if (startedAtNow - 60 <= position.towardsNewerStartedAt) {
					host.setLoadingState(false, false);
					return;
				}

				startedAt = position.towardsNewerStartedAt;
			}

			pageRequest = pageLoader.createRequest(feedKey, position.towardsNewerPageIndex, startedAt, source);
			pageRequest.load(new PageListener2() {
				@Override
				public final void onEmpty(ImageFeedRequest request) {
					// Responses for a replaced request are dropped; for the current one, reset
					// clears both in-flight requests and loading before the host shows its loading
					// state.
					if (request == pageRequest) {
						reset();
						host.showLoading();
					}
				}

				@Override
				public final void onPage(ImageFeedRequest request, List<NewsArticle> page2, int startedAt, boolean hasMore) {
					if (request == pageRequest) {
						pageRequest = null;

						if (position.towardsOlderPageIndex == 0) {
							position.towardsOlderPageIndex = 1;
						}

						if (position.towardsOlderStartedAt == 0) {
							position.towardsOlderStartedAt = startedAt;
						}

						position.towardsNewerStartedAt = startedAt;

						// Each page with more behind it moves the index down by one, e.g. -2 to
						// -3. The last page sets the index back to -1 with the freshness time, so
						// the next loadPage applies the 60-second check.
						if (hasMore) {
							position.towardsNewerPageIndex--;
						} else {
							position.towardsNewerPageIndex = -1;
							position.towardsNewerStartedAt = startedAtNow;
						}

						List<NewsArticle> visibleItems = host.getVisibleItems();
						List<NewsArticle> newData = new ArrayList<>();

						for (NewsArticle d : page2) {
							if (!visibleItems.contains(d)) {
								newData.add(d);
							}
						}

						// An empty list receives the page by prependItems (the first load); otherwise
						// setItems adds the newer items at the start, keeping the shown ones.
						if (host.getVisibleItems().isEmpty()) {
							host.prependItems(newData);
						} else {
							host.setItems(newData);
						}

						RecsysPosition.saveRecsysPosition(position, source);

						// An empty filtered page with more pages behind it leaves loading set and
						// the host's loading state untouched; the onDataChanged call below
						// re-evaluates what to fetch.
						if (!newData.isEmpty() || !hasMore) {
							loading = false;
							host.setLoadingState(hasMore, true);
						}

						if (hasMore) {
							onDataChanged((EnumSet) null);
						}
					}
				}
			});
		}
	}

	@Override
	public final void setView(ArticleListViewer<NewsArticle> host) {
		this.host = host;
	}

	@Override
	public final void onDataChanged(EnumSet<ArticleListFlag> additionalFlags) {
		if (host != null) {
			// region Flags
			FeedFlags feedFlags = new FeedFlags();
			// The first state with an enabled header selects the restart path and ends the scan. A
			// dirty state also selects restart when nothing is shown; otherwise it asks for the
			// left or right direction and the scan continues.
			for (SyncSnapshot state : host.getPageStates()) {
				if (state.headerState.enabled) {
					feedFlags.hasOlder = true;
					feedFlags.needsNewer = false;
					feedFlags.needsOlder = false;
					break;
				} else if (state.leftState.dirty || state.rightState.dirty) {
					if (host.getVisibleItems().isEmpty()) {
						feedFlags.hasOlder = true;
						break;
					} else if (state.leftState.dirty) {
						feedFlags.needsOlder = true;
					} else {
						feedFlags.needsNewer = true;
					}
				}
			}

			// loading only becomes true after the restart branch has assigned position, so
			// position is set when it is read here.
			if (feedFlags.hasOlder && loading && position.towardsNewerPageIndex < 0) {
				feedFlags.hasOlder = false;
				feedFlags.needsNewer = true;
			}

			boolean hasFlags = feedFlags.hasOlder || feedFlags.needsOlder || feedFlags.needsNewer;
			// endregion

			if (hasFlags) {
				if (feedFlags.hasOlder) {
					// A new position is made only when no restart is running; repeated calls
					// during a restart only retry loadPage, which does nothing while its request
					// is pending.
					if (!loading) {
						reset();
						position = new RecsysPosition();
						startedAtNow = 0;
						loading = true;
					}

					loadPage();
				} else {
					KeyedValue source = this.source;

					SharedPreferences prefs = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS);
					RecsysPosition p = new RecsysPosition();

					// The in-memory position is replaced by the stored one, each field read from
					// the key recsyspos_<source key>_<field> with 0 when absent.
					p.towardsOlderPageIndex = prefs.getInt("recsyspos_" + source.key + "_towardsOlderPageIndex", 0);
					p.towardsOlderStartedAt = prefs.getInt("recsyspos_" + source.key + "_towardsOlderStartedAt", 0);
					p.towardsNewerPageIndex = prefs.getInt("recsyspos_" + source.key + "_towardsNewerPageIndex", 0);
					p.towardsNewerStartedAt = prefs.getInt("recsyspos_" + source.key + "_towardsNewerStartedAt", 0);

					position = p;

					if (feedFlags.needsOlder) {
						loadPage();
					}

					// This request uses the older page index and started_at, and each page it
					// receives raises the older index by one.
					if (feedFlags.needsNewer && towardsNewerRequest == null) {
						towardsNewerRequest = pageLoader.createRequest(feedKey, position.towardsOlderPageIndex, position.towardsOlderStartedAt, source);

						towardsNewerRequest.load(new PageListener2() {
							@Override
							public final void onEmpty(ImageFeedRequest request) {
								if (request == towardsNewerRequest) {
									reset();
									host.showLoading();
								}
							}

							@Override
							public final void onPage(ImageFeedRequest request, List<NewsArticle> page2, int startedAt, boolean hasMore) {
								if (request == towardsNewerRequest) {
									towardsNewerRequest = null;
									position.towardsOlderStartedAt = startedAt;

									if (position.towardsNewerStartedAt == 0) {
										position.towardsNewerStartedAt = startedAt;
									}

									position.towardsOlderPageIndex++;

									List<NewsArticle> visibleItems = host.getVisibleItems();
									List<NewsArticle> newData = new ArrayList<>();

									for (NewsArticle d : page2) {
										if (!visibleItems.contains(d)) {
											newData.add(d);
										}
									}

									host.prependItems(newData);

									RecsysPosition.saveRecsysPosition(position, source);

									if (!newData.isEmpty() || !hasMore) {
										loading = false;
										host.setLoadingState(hasMore, true);
									}

									if (hasMore) {
										onDataChanged((EnumSet) null);
									}
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Sessions match requests by equal language only; SessionFactory.matches relies on this.
	 */
	final boolean matchesRequest(Suggestions suggestions) {
		return suggestions.language.equals(feedKey);
	}

	@Override
	public final void reset() {
		loading = false;
		pageRequest = null;
		towardsNewerRequest = null;
	}
}
