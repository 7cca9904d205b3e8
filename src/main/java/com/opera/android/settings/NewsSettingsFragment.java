package com.opera.android.settings;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppContext;
import unnamed.BaseFragment;
import unnamed.Card;
import unnamed.ColumnWidthDecoration;
import unnamed.ContentProvider2;
import unnamed.ContentSource;
import unnamed.ItemMoveCallback;
import unnamed.Language;
import unnamed.NewsSettingsAdapter;
import unnamed.NewsSourcesLoader;
import unnamed.R;
import unnamed.RssCard;
import unnamed.SportsCard;
import unnamed.SettingItem;
import unnamed.SourceDiffer;
import unnamed.SourceItem;
import unnamed.TopNewsItem;

/**
 * The news settings screen: a grid of the feed's sources (news categories and top-news cards).
 * A tap selects or deselects a source, a drag reorders them; when the screen closes the choice
 * goes to the feed's source list and to the cards.
 */
public class NewsSettingsFragment extends BaseFragment {
    /** Columns of the grid; ColumnWidthDecoration gives each item a span of them. */
    private static final int SPAN_COUNT = 6;

    /** The rows of the grid, in their shown order. */
    public final List<SettingItem> items = new ArrayList<>();
    /** The state the screen was opened with. */
    public final Presenter presenter = new Presenter();

    private final SourceDiffer sources = AppContext.getAdsLoader();
    private final ContentProvider2 followedSources = sources.getCurrentSources();
    private final ContentProvider2 availableSources = sources.getPendingSources();
    private final NewsSourcesLoader loader = new NewsSourcesLoader(this, (byte) 0);

    private NewsSettingsAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private boolean pendingRefresh;
    /** The id of the source that was selected last, or null after it was deselected. */
    private String pendingUrl;

    /** What the screen was opened for: the feed edition, so a change of it empties the screen. */
    public static final class Presenter {
        public Language activeKey;
    }

    public NewsSettingsFragment() {
        super(R.string.settings_news_sources_title);
    }

    public static NewsSettingsAdapter getAdapter(NewsSettingsFragment fragment) {
        return fragment.adapter;
    }

    public static boolean getPendingRefresh(NewsSettingsFragment fragment) {
        return fragment.pendingRefresh;
    }

    public static void markPendingRefresh(NewsSettingsFragment fragment) {
        fragment.pendingRefresh = true;
    }

    public static ContentProvider2 getFollowedSources(NewsSettingsFragment fragment) {
        return fragment.followedSources;
    }

    public static ContentProvider2 getAvailableSources(NewsSettingsFragment fragment) {
        return fragment.availableSources;
    }

    public static RecyclerView getRecyclerView(NewsSettingsFragment fragment) {
        return fragment.recyclerView;
    }

    public static View getEmptyView(NewsSettingsFragment fragment) {
        return fragment.emptyView;
    }

    public static void setPendingUrl(NewsSettingsFragment fragment, String url) {
        fragment.pendingUrl = url;
    }

    public static String getPendingUrl(NewsSettingsFragment fragment) {
        return fragment.pendingUrl;
    }

    public static int getSpanCount(NewsSettingsFragment fragment) {
        return SPAN_COUNT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.activeKey = followedSources.getDataSource();
        followedSources.addCallback(loader);
        availableSources.addCallback(loader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup content = this.container != null ? this.container : (ViewGroup) root;
        View view = inflater.inflate(R.layout.news_settings_fragment, content, false);
        content.addView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.news_settings_list);
        emptyView = view.findViewById(R.id.news_settings_empty);
        adapter = new NewsSettingsAdapter(this, (byte) 0);
        GridLayoutManager layoutManager = new GridLayoutManager(root.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new ColumnWidthDecoration(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new ItemMoveCallback(this, (byte) 0)).attachToRecyclerView(recyclerView);
        loader.onChanged();
        return root;
    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        emptyView = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        followedSources.removeCallback(loader);
        availableSources.removeCallback(loader);
        applyChanges();
        super.onDestroy();
    }

    /** Hands the selected sources to the feed and the selection of the top-news cards to them. */
    private void applyChanges() {
        if (items.isEmpty()) {
            return;
        }
        List<ContentSource> shown = new ArrayList<>();
        Set<ContentSource> selected = new HashSet<>();
        Set<Integer> selectedCards = new HashSet<>();
        Set<Integer> shownCards = new HashSet<>();
        for (SettingItem item : items) {
            if (item instanceof SourceItem) {
                ContentSource source = ((SourceItem) item).source;
                shown.add(source);
                if (item.checked) {
                    selected.add(source);
                }
            } else if (item instanceof TopNewsItem) {
                int id = ((TopNewsItem) item).sourceId;
                shownCards.add(id);
                if (item.checked) {
                    selectedCards.add(id);
                }
            }
        }
        sources.update(shown, selected);
        for (Card card : AppContext.getCardRepository().getCards(false)) {
            if (card instanceof SportsCard && shownCards.contains(((SportsCard) card).id)) {
                ((SportsCard) card).selected = selectedCards.contains(((SportsCard) card).id);
            } else if (card instanceof RssCard && shownCards.contains(((RssCard) card).id)) {
                ((RssCard) card).selected = selectedCards.contains(((RssCard) card).id);
            }
        }
    }
}
