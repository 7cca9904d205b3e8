/*
 * Builds a recycler view that stacks an ad slot above an optional comment list, then drives both.
 * The constructor always makes a ContentBinder for the ad slot. It makes a CommentListPresenter
 * only when an edit-comment layout is passed. The children go into a CompositeAdapter, and that
 * adapter's data source becomes the loader started at the end. The selection listener is
 * registered on the edit layout; it points the presenter at the chosen reference and calls
 * loadComments, which loads only when the news feed is active and the checker allows it. setQuery
 * swaps the ad source when the query changes, and disable turns the ad slot off.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.opera.android.bar.EditCommentLayout;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListController {

    public final EditCommentLayout commentLayout;

    public final StartPageRecyclerView recyclerView;

    public ContentBinder emptyLoader;

    public CommentListPresenter adapterHelper;

    private final CanLoadChecker canLoad;

    private final int selectorType;

    public LifecycleHub adapterHelperList;

    private String query;

    public ContentLoaderBase loader;

    public BoundCommentListener listener = new ArticleSelectionListener(this);

    public boolean hasCommentLayout;

    public ArticleListController(StartPageRecyclerView recyclerView, CanLoadChecker canLoadChecker, EditCommentLayout commentLayout, int selectorType) {
        this.canLoad = canLoadChecker;
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Returns child views to the recycled view pool when the list is detached from its window.
        layoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.commentLayout = commentLayout;
        this.selectorType = selectorType;
        // Comment support depends only on whether an edit layout was passed in.
        boolean commentsEnabled = this.commentLayout != null;
        // At most two children are ever added: the ad binder and, with an edit layout, the
        // presenter.
        List list = new ArrayList(3);
        if (this.emptyLoader == null) {
            this.emptyLoader = new ContentBinder(new SourceFactory());
        }
        // Tracks the last child added; setChildren receives it together with the list.
        StartPageSource contentBinder = null;
        if (emptyLoader != null) {
            contentBinder = this.emptyLoader;
            list.add(contentBinder);
        }
        if (commentsEnabled) {
            if (this.adapterHelper == null) {
                CommentManager manager = AppContext.getInstance().getServices().commentManager;
                this.adapterHelper = new CommentListPresenter(manager);
                // Re-lays out item decorations whenever the presenter reports inserted, removed or
                // changed ranges, so dividers follow the rows.
                this.adapterHelper.addObserver(new DecorationRefresher(this));
                this.adapterHelper.hasHeader = true;
            }
            if (adapterHelper != null) {
                contentBinder = adapterHelper;
                list.add(contentBinder);
            }

        }
        CompositeAdapter dataSource = new CompositeAdapter();
        dataSource.setChildren(list, contentBinder);
        this.loader = dataSource.getDataSource();
        if (this.adapterHelper != null) {
            // The scroll listener and dividers are added only when a presenter exists, which means
            // only when an edit layout was given.
            this.recyclerView.addOnScrollListener(this.adapterHelper.scrollListener);
            this.recyclerView.addItemDecoration(new DividerDecoration(context));
            if (this.commentLayout != null) {
                this.adapterHelper.attachEditLayout(this.commentLayout);
                EditCommentLayout layout = this.commentLayout;
                BoundCommentListener listener = this.listener;
                // The listener is called at once with the layout's current comment, but only if
                // add reports it was newly registered. That call sets the presenter's reference
                // and may start a load.
                if (layout.commentObservers.add(listener)) {
                    listener.onResult(layout.comment);
                }
            }
        }
        // A fresh hub, handed to the adapter's item controller together with the loader.
        this.adapterHelperList = new LifecycleHub();
        this.recyclerView.setAdapter(new StartPageAdapter(
                dataSource, dataSource.getPrimaryFactory(),
                new ItemController(this.adapterHelperList, null, this.loader)));
        // The composite data source is started only after the adapter has been set on the view.
        if (this.loader != null) {
            this.loader.onStart();
        }
    }

    public final void loadComments() {
        // Nothing loads while the news feed is inactive. A null checker counts as permission to
        // load.
        if (!FeedUtils.isNewsFeedActive()) {
            return;
        }
        if (this.adapterHelper != null && (this.canLoad == null || this.canLoad.canLoad())) {
            // checkAll gets no callback, so completion is not reported back here.
            this.adapterHelper.checkAll((ValueConsumer) null);
        }
    }

    public final void setQuery(String query) {
        if (emptyLoader != null) {
            // Only an ad slot with no loaded source and no selected ad may change. Once either
            // holds, the query is ignored.
            if (!(emptyLoader.source != null && emptyLoader.source.isLoaded()) && !emptyLoader.hasSelectedAd()) {
                // The ad key comes from UrlUtils.trimQuery, with null turned into an empty string.
                String key = StringUtils.nullToEmpty(UrlUtils.trimQuery(query));
                // The comparison uses the raw query, not the key. Two queries that trim to the
                // same key therefore still count as a change and create a new ad.
                if (!ObjectHelper.equal(this.query, query)) {
                    this.query = query;
                    CarouselListener selectorListener = new CarouselListener();
                    ItemSelector source = AppContext.getAdsService().createAd(key, selectorListener, selectorType);
                    // Links the listener to this binder, then installs the new source on it.
                    selectorListener.binder = this.emptyLoader;
                    this.emptyLoader.setSource(source);
                }
                // Runs on every eligible call, even when the query was unchanged.
                emptyLoader.onFocusChanged((ValueConsumer) null);
            }
        }
    }

    public final void disable() {
        if (emptyLoader != null) {
            emptyLoader.disable();
        }
    }
}
