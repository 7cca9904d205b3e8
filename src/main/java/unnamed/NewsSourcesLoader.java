/*
 * Rebuilds fragment.items whenever the followed sources change. If the followed list has at most
 * one entry, or its data source is not the presenter's active key, the list stays empty and the
 * empty view replaces the RecyclerView. Otherwise each followed source becomes a SourceItem,
 * checked when it is also among the available sources. Top-news items from the card repository are
 * then inserted right after the first source, and the adapter is notified.
 */
package unnamed;

import android.text.TextUtils;

import android.view.View;
import com.opera.android.settings.NewsSettingsFragment;

import java.util.ArrayList;
import java.util.List;

public final class NewsSourcesLoader implements UpdateCallback {
    final NewsSettingsFragment fragment;
    
    private NewsSourcesLoader(NewsSettingsFragment newssettingsfragment) {
        fragment = newssettingsfragment;
    }
    
    public NewsSourcesLoader(NewsSettingsFragment newssettingsfragment, byte byte0) {
        this(newssettingsfragment);
    }

    @Override
    public final void onChanged() {
        // Cleared first, so both branches leave a list built only from this call.
        fragment.items.clear();
        
        List<ContentSource> list = NewsSettingsFragment.getFollowedSources(fragment).getItems();
        if (list.size() <= 1 || !fragment.presenter.activeKey.equals(NewsSettingsFragment.getFollowedSources(fragment).getDataSource())) {
            if (NewsSettingsFragment.getRecyclerView(fragment) != null) {
                NewsSettingsFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                NewsSettingsFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            List<ContentSource> list1 = NewsSettingsFragment.getAvailableSources(fragment).getItems();
            for (ContentSource contentsource : list) {
                // An item is checked when its source is also in the available list, and locked
                // when the source is not selectable.
                fragment.items.add(new SourceItem(contentsource, list1.contains(contentsource)));
            }
            
            List<TopNewsItem> list2 = new ArrayList<>();
            List<Card> cards = AppContext.getCardRepository().getCards(false);
            for (Card obj : cards) {
                if (obj instanceof SportsCard) {
                    SportsCard sportscard = (SportsCard) obj;
                    // Only cards shown as top news only and with a non-empty title become items.
                    if (sportscard.displayMode == CardDisplayMode.ONLY_TOP_NEWS && !TextUtils.isEmpty(sportscard.title)) {
                        list2.add(new TopNewsItem(sportscard));
                    }
                } else if (obj instanceof RssCard) {
                    RssCard rsscard = (RssCard) obj;
                    if (rsscard.displayMode == CardDisplayMode.ONLY_TOP_NEWS && !TextUtils.isEmpty(rsscard.title)) {
                        list2.add(new TopNewsItem(rsscard));
                    }
                }
            }

            // Here the list holds at least two sources, so index 1 is in range; top-news entries
            // follow the first source, which the adapter shows disabled.
            fragment.items.addAll(1, list2);
            // The adapter and views may be null; the items list is filled either way.
            if (NewsSettingsFragment.getAdapter(fragment) != null) {
                NewsSettingsFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            if (NewsSettingsFragment.getRecyclerView(fragment) != null) {
                NewsSettingsFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
                NewsSettingsFragment.getEmptyView(fragment).setVisibility(View.GONE);
            }
        }
    }
}
