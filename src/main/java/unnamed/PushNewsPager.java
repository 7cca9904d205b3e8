/*
 * Drives paging for a push news article list. Whenever the list reports changed data and no
 * request is pending, it picks a reload, a newer load or an older load from the page states and
 * fetches one page. Items already visible or repeated in the response are dropped before the rest
 * are shown, and empty results trigger further loads for a limited number of rounds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

final class PushNewsPager implements ArticleListCallbacks<ContentItem> {
	ArticleListViewer<ContentItem> collection;
	LoadRequest request;
	/**
	 * Count of consecutive loads that added no new items; cleared by reset and whenever a load
	 * ends the retry chain.
	 */
	int emptyRounds;
	/**
	 * -1 means no page has been loaded yet; the first non-empty response sets it to 0, and each
	 * later one adds one.
	 */
	int page = -1;

	final DeviceIdRequest settings;

	private final ApiFactory client;
	private final FeedSource params;

	PushNewsPager(DeviceIdRequest config, FeedSource params, ApiFactory client) {
		settings = config;
		this.params = params;
		this.client = client;
	}

	@Override
	public void setView(ArticleListViewer<ContentItem> view) {
		collection = view;
	}

	@Override
	public void onDataChanged(EnumSet<ArticleListFlag> flags) {
		// A pending request blocks new loads, so only one page request is in flight at a time.
		if (collection == null || request != null) {
			return;
		}

		boolean first = false, canShow = false, hasStale = false;
		// An enabled header wins and stops the scan; otherwise a dirty left state asks for older
		// items and a dirty right state asks for newer ones.
		for (SyncSnapshot state : collection.getPageStates()) {
			if (state.headerState.enabled) {
				first = true;
				break;
			} else if (state.leftState.dirty) {
				hasStale = true;
			} else if (state.rightState.dirty) {
				canShow = true;
			}
		}

		if (canShow && page == -1) {
			first = true;
		}

		int action;
		// After an empty round, a wanted reload becomes a newer load, so the page counter is not
		// reset to -1 again.
		if (first && emptyRounds > 0) {
			action = LoadMode.NEWER;
		} else if (first) {
			action = LoadMode.RELOAD;
		} else if (canShow) {
			action = LoadMode.NEWER;
		} else if (hasStale) {
			action = LoadMode.OLDER;
		} else {
			action = 0;
		}

		if (action != 0) {
			if (action == LoadMode.RELOAD) {
				page = -1;
			}
			boolean noFailure = flags != null && flags.contains(ArticleListFlag.NO_FAILURE);
			if (client.serviceConfig == null) {
				throw new IllegalStateException();
			}
			request = new FeedPageRequest(client.requestQueue, params, page, settings, client.serviceConfig, noFailure);
			request.load(new LoadCallback() {
				@Override
				public void onFailed(LoadRequest req) {
					// Callbacks for a request that has since been replaced or cleared by reset are
					// ignored.
					if (req != request || collection == null) {
						return;
					}

					reset();
					collection.showLoading();
				}

				@Override
				public void onLoaded(LoadRequest req, List<ContentItem> ccs) {
					if (req != request || collection == null) {
						return;
					}

					request = null;
					ArrayList<ContentItem> items = new ArrayList<>(ccs.size());
					List<ContentItem> visibleItems = collection.getVisibleItems();
					for (ContentItem cc : ccs) {
						if (!(visibleItems.contains(cc) || items.contains(cc))) {
							items.add(cc);
						}
					}

					if (items.isEmpty()) {
						++emptyRounds;
					} else if (action == LoadMode.OLDER) {
						collection.setItems(items);
					} else {
						collection.prependItems(items);
					}

					if (!ccs.isEmpty()) {
						if (page == -1) {
							page = 0;
						} else {
							page++;
						}
					}

					boolean canShow = !items.isEmpty();
					// Example: three empty responses in a row give emptyRounds 1 and 2, each
					// triggering another load with NO_FAILURE; at 3 the counter resets and the
					// loading state is set with canShow false.
					if (items.isEmpty() && emptyRounds <= 2) {
						PushNewsPager.this.onDataChanged(EnumSet.of(ArticleListFlag.NO_FAILURE));
					} else {
						emptyRounds = 0;
						collection.setLoadingState(canShow, true);
						if (canShow) {
							PushNewsPager.this.onDataChanged(null);
						}
					}
				}
			});
		}
	}

	@Override
	public void reset() {
		emptyRounds = 0;
		request = null;
	}
}
