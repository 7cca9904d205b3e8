/*
 * Feeds app and tab events into a UsageStatsCollector. Bus events arrive through the indexed
 * dispatch of the base class, and tab-list changes arrive through TabListener. App start arms the
 * two readiness flags that the collector's one-time report needs. Tab events update the start-page
 * and active-tab sets, and media openings bump the video or playlist count.
 */
package unnamed;

import java.util.Locale;

final class StatsEventListener extends EventSubscriberBase
		implements TabListener {
	final UsageStatsCollector collector;

	StatsEventListener(UsageStatsCollector usageStatsCollector) {
		this.collector = usageStatsCollector;
	}

	@Override
	@Subscribe
	public final void onAppStarted(AppStartedEvent event) {
		if (!collector.bookmarksReady) {
			// The wrapped callback runs at once when the bookmarks are loaded, else when they load.
			AppContext.getBookmarkModel().wrapCallback(new Runnable() {
				@Override
				public final void run() {
					collector.bookmarksReady = true;
					collector.reportStatsIfReady();
				}
			}).run();
		}
		if (!collector.favoritesReady) {
			// Favorites are marked ready by a task handed to TaskScheduler rather than by a load
			// callback.
			TaskScheduler.schedule(new Runnable() {
				@Override
				public final void run() {
					collector.favoritesReady = true;
					collector.reportStatsIfReady();
				}
			}, 32768);
		}
	}

	@Override
	public final void onTabAdded(Tab tab) {
		// forceRemove is true, so a newly added tab is dropped from the start-page set. Only a
		// later move or selection adds it.
		collector.updateStartPageTab(tab, true);
	}

	@Override
	public final void onTabRemoved(Tab tab) {
	}

	@Override
	public final void onTabMoved(Tab tab, int index, boolean active) {
		collector.updateStartPageTab(tab, false);
	}

	@Override
	public final void onTabSwapped(Tab tab, Tab tab2) {
	}

	@Override
	@Subscribe
	public final void onTabStatusChanged(BrowserViewChangedEvent event) {
		collector.updateActiveTab(event.tab, event.browserView);
	}

	@Override
	@Subscribe
	public final void onMaxTabsChanged(TabCountChangedEvent event) {
		collector.updateMaxCount(StatType.MAX_TABS, event.tabCount);
		collector.updateMaxCount(StatType.MAX_PRIVATE_TABS, event.privateTabCount);
	}

	@Override
	@Subscribe
	public final void onTabSelected(TabSelectedEvent event) {
		collector.updateStartPageTab(event.tab, false);
		collector.updateActiveTab(event.tab, event.tab);
	}

	@Override
	@Subscribe
	public final void onRemoteEvent(SettingChangedEvent event) {
		if (event.key.equals("push_content_succeeded")) {
			collector.reportStatsIfReady();
		}
	}

	@Override
	@Subscribe
	public final void onMediaOpened(MediaOpenedEvent event) {
		// The extension is the text after the last dot, lowercased. For example, "clip.M3U8"
		// counts as a playlist, while a name with no dot counts as a video. Events with notify set
		// are not counted.
		int lastIndexOf = event.message.lastIndexOf('.');
		if (lastIndexOf != -1) {
			String message = event.message;
			String extension = message.substring(lastIndexOf + 1).toLowerCase(Locale.US);
			if (extension.equals("m3u") || extension.equals("m3u8")) {
				if (!event.notify) {
					collector.adjustCount(StatType.VIDEO_PLAYLISTS, true);
				}
				return;
			}
		}
		if (!event.notify) {
			collector.adjustCount(StatType.VIDEOS_PLAYED, true);
		}
	}
}
