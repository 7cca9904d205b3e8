/*
 * Pull-to-refresh header for a start page. Its refresh text, and whether it follows offset
 * changes, depend on the page id being "topnews". Its enabled state follows the news source and
 * start-page tab settings. The bus handler registered in the constructor re-checks that state and
 * also reacts to private-mode and route events.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class RefreshHeaderView extends RefreshHelper implements OffsetListener {
    private final boolean isTopNews;
    private final int topOffset;

    public RefreshHeaderView(String basePageId, RefreshView reloadHook, View root, boolean isPrivate, OffsetListenerRegistry registry) {
        super(reloadHook, root);
        isTopNews = "topnews".equals(basePageId);
        // topOffset is read before the listener is registered, so every onOffsetChanged call adds
        // it.
        topOffset = contentView
                .getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.start_page_header_offset);
        if (isTopNews) {
            registry.addOffsetListener(this);
        }
        updateEnabled();

        EventBus.registerSticky(new BusEventHandler(this), BusChannel.Main);
        setPrivateMode(isPrivate);
    }

    @Override
    protected final String getRefreshText(Resources resources) {
        return resources.getString(isTopNews ? R.string.feed_refresh_top_news : R.string.feed_refresh_news);
    }

    @Override
    public final void onOffsetChanged(float targetOffset) {
        // The float is truncated before topOffset is added: an offset of 12.7 with a topOffset of
        // 48 gives 60.
        setOffset(((int) targetOffset) + topOffset);
    }

    final void updateEnabled() {
        // Refresh works only when a news source is set and the start page has its news tab.
        boolean active = AppInitializer.getSessionTracker().getNewsSource() != NewsSource2.None &&
            AppInitializer.getSettingsManager().getStartPageTabs() == StartPageTabs.NEWS;
        setEnabled(active);
    }
}
