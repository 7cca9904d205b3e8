/*
 * Full-screen vertical video list built on ClipListFragment. Each of the five constructors picks a
 * FeedItemList source: one loaded by id, one by push id, a playlist seeded with a list, a single
 * clip, or a single card model. The base class pages through that source via getDataSource and
 * getItemList, and every load callback it builds goes through CinemaLoadCallback. Item actions
 * from the holders drive scrolling, the fading title bar and a one-time related-clips load.
 * onResume locks the activity to portrait, starts the landscape tilt listener and tints the system
 * bar, and onPause undoes all three.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.news.social.widget.SocialLinearLayoutManager;

import java.util.List;

public final class CinemaFragment extends ClipListFragment {
    String sourceTitle;
    private CinemaEventSubscriber eventSubscriber;
    private TextView titleView;
    /**
     * Set by the first "effective_play" action, so the related-clips load runs at most once for
     * each fragment.
     */
    private boolean playbackStarted;
    /**
     * Fades the title bar; it is created in onViewCreated, so fade actions must not arrive before
     * the view exists.
     */
    private ViewFader immersiveController;
    private OrientationEventListener orientationListener;
    /**
     * Backs both getDataSource and getItemList; the landscape listener also scans it for the item
     * to open fullscreen.
     */
    FeedItemList source;
    /**
     * Adapter position to scroll to once after the view settles; 0 means no scroll.
     */
    private int startPosition;
    /**
     * Picks the video card factory in setupAdapter: NEWS_HOMEPAGE gets the immersive one, every
     * other value the plain one.
     */
    TransitionType sourceType;
    /**
     * Holds a string resource id for the title, used only when emptyText is empty; the push
     * constructor leaves it 0.
     */
    private int layoutId;
    /**
     * Title text given by the push constructor; when non-empty it replaces the layoutId string.
     */
    private String emptyText;
    /**
     * Set only by the card-model constructor; it enables the related-clips load and the detach on
     * playback events.
     */
    NewsCardModel feedItem;

    /**
     * Loads clips for the given id through ClipReporter, starting at the top of the list.
     */
    public CinemaFragment(String id, TransitionType transitionType) {
        this.source = new ClipReporter(this, id);
        this.startPosition = 0;
        this.sourceType = transitionType;
        this.layoutId = R.string.cinema_item_list_title;
    }

    /**
     * Push entry: loads by push id and shows the given title instead of a resource string.
     */
    public CinemaFragment(String id, TransitionType transitionType, String title) {
        this.source = new CinemaPushSource(this, id);
        this.startPosition = 0;
        this.sourceType = transitionType;
        this.emptyText = title;
    }

    /**
     * The playlist source puts one item in front of the list, so position + 1 is the tapped item's
     * adapter index. Example: a list of 5 with position 2 gives 3; position 5 gives 6, which is
     * more than 5, so it falls back to 0.
     */
    public CinemaFragment(PostTask clip, List<FeedItem<?>> list, int position, TransitionType transitionType) {
        this.source = new CinemaPlaylistSource(this, new PostTask(clip), list);
        this.startPosition = position + 1;
        if (this.startPosition > list.size()) {
            this.startPosition = 0;
        }
        this.sourceType = transitionType;
        this.layoutId = R.string.cinema_related_list_title;
    }

    /**
     * Shows one clip, with further related pages loaded by CinemaSingleSource.
     */
    public CinemaFragment(PostTask clip, TransitionType transitionType) {
        this.source = new CinemaSingleSource(this, new PostTask(clip));
        this.startPosition = 0;
        this.sourceType = transitionType;
        this.layoutId = R.string.cinema_related_list_title;
    }

    /**
     * Keeps the card model so that playback events and the first effective play can reach it, and
     * builds the single clip from its playbackState.
     */
    public CinemaFragment(NewsCardModel newsCardModel, TransitionType transitionType) {
        this.feedItem = newsCardModel;
        this.source = new CinemaSingleSource(this, new PostTask(newsCardModel.playbackState));
        this.startPosition = 0;
        this.sourceType = transitionType;
        this.layoutId = R.string.cinema_item_list_title;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.cinema_video_list;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base builds the view; the title view is cached here for onViewCreated.
        View createdView = super.createView(layoutInflater, viewGroup, bundle);
        this.titleView = (TextView) createdView.findViewById(R.id.title);
        return createdView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.eventSubscriber == null) {
            this.eventSubscriber = new CinemaEventSubscriber(this);
            EventBus.register(this.eventSubscriber);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.immersiveController = new ViewFader(view.findViewById(R.id.title_layout), FadeConfig.DEFAULT);
        TextView textView = this.titleView;
        Context context = getContext();
        // Example: the push entry with title "Top" shows "Top"; any other entry shows its layoutId
        // string.
        textView.setText(TextUtils.isEmpty(this.emptyText) ? context.getString(this.layoutId) : this.emptyText);
        this.recyclerView.addOnItemTouchListener(new CinemaTouchListener(this));
        // After 300 ms, and only if the view is still ready, scroll once to startPosition and then
        // enable selection; startPosition is reset to 0 so it is used only once.
        getView().postDelayed(() -> {
            if (isViewReady()) {
                if (this.startPosition > 0) {
                    this.recyclerView.smoothScrollToPosition(this.startPosition);
                    this.startPosition = 0;
                }
                this.recyclerView.setSelectionEnabled(true);
            }
        }, 300);
        view.findViewById(R.id.btn_back).setOnClickListener(ThrottledClickListener.wrap(new CinemaBackClickListener(this)));
    }

    @Override
    public final void setupAdapter(ItemAdapter<FeedItem<?>> itemAdapter) {
        super.setupAdapter(itemAdapter);
        // The card factory depends on the entry type; the other three view types are the same for
        // every entry.
        itemAdapter.registerViewType(2, TextItemHolder.ALT_FACTORY);
        itemAdapter.registerViewType(12289, this.sourceType.equals(TransitionType.NEWS_HOMEPAGE) ? VideoCardHolder.immersiveFactory : VideoCardHolder.plainFactory);
        itemAdapter.registerViewType(6, StatusTextHolder.FACTORY_COMPACT);
        itemAdapter.registerViewType(7, StatusTextHolder.FACTORY_MINIMAL);
    }

    @Override
    public final void onItemAction(StableIdItemHolder<FeedItem<?>> itemViewHolder, View view, FeedItem<?> feedItem, String action) {
        // "next" scrolls to the following item, but never past the last adapter index.
        if ("next".equals(action)) {
            int adapterPosition = itemViewHolder.getAdapterPosition();
            // The holder is no longer bound; nothing to scroll to.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: a holder at 4 in a 5-item adapter gives 5, which is out of range, so it
            // returns without reaching the base handler.
            adapterPosition++;
            if (adapterPosition >= getAdapter().getItemCount()) {
                return;
            }
            this.recyclerView.smoothScrollToPosition(adapterPosition);
        } else if ("active".equals(action)) {
            // The four fade actions differ only in direction and duration: entering immersive
            // fades the bar out over 2000 ms, the rest take 300 ms.
            this.immersiveController.animateVisibility(true, 300, 0.5f);
        } else if ("inactive".equals(action)) {
            this.immersiveController.animateVisibility(false, 300, 0.5f);
        } else if ("immersive".equals(action)) {
            this.immersiveController.animateVisibility(false, 2000, 0.5f);
        } else if ("non-immersive".equals(action)) {
            this.immersiveController.animateVisibility(true, 300, 0.5f);
        } else if ("effective_play".equals(action)) {
            // Only the first effective play starts the load; later ones return without reaching
            // the base handler.
            if (!this.playbackStarted) {
                this.playbackStarted = true;
                // Needs the card model from the card constructor and a Post payload on the played
                // item.
                if (this.feedItem != null && (feedItem.data instanceof Post)) {
                    NewsCardModel newsCardModel = this.feedItem;
                    Post cclPost = (Post) feedItem.data;
                    LoadableNewsItem loadableNewsItem = newsCardModel.playbackStats;
                    PageLifecycle onLoaded = new NewsCardLoadRelay(newsCardModel);
                    // Run at once if already loaded, else queue behind a single related-clips request
                    if (loadableNewsItem.items == null || loadableNewsItem.items.size() <= 0) {
                        if (loadableNewsItem.refreshing) {
                            loadableNewsItem.pendingCallbacks.add(onLoaded);
                        } else {
                            // Marking refreshing before the request lets later plays queue their
                            // callbacks instead of sending a second request.
                            loadableNewsItem.refreshing = true;
                            loadableNewsItem.pendingCallbacks.add(onLoaded);
                            NewsFeedController controller = AppContext.getFeedHolder().getController();
                            FeedSource feedSource = loadableNewsItem.source;
                            NewsItemLoadListener loadCallback = new NewsItemLoadListener(loadableNewsItem);
                            ArticlePreloader sessionProvider = controller.itemHolder;
                            DeviceIdRequest user = sessionProvider.session;
                            // Without a session no request is sent, so refreshing stays set and
                            // callbacks stay queued.
                            if (user != null) {
                                ApiFactory client = sessionProvider.client;
                                // A missing service config is treated as a broken state and throws.
                                if (client.serviceConfig == null) {
                                    throw new IllegalStateException();
                                }
                                new RelatedClipsFetcher(client.requestQueue, user, cclPost.id, cclPost.feedbackNote, feedSource, client.serviceConfig).fetchRelatedClips(loadCallback);
                            }
                        }
                    } else {
                        onLoaded.onShow();
                    }
                }
            } else {
                return;
            }
        } else if ("holder".equals(action) && (feedItem instanceof PostTask) && !((PostTask) feedItem).isRunning()) {
            // A "holder" action on a PostTask that is not running scrolls to that item if it is
            // still bound, and is not passed on to the base.
            if (itemViewHolder.getAdapterPosition() != -1) {
                this.recyclerView.smoothScrollToPosition(itemViewHolder.getAdapterPosition());
            }
            return;
        }
        // Reached by an in-range "next", the four fade actions, the first effective play and every
        // unmatched action.
        super.onItemAction(itemViewHolder, view, feedItem, action);
    }

    @Override
    protected final ApiResultCallback<PagedList<?>> createCallback(DataCallback dataCallback) {
        // The base callback wraps CinemaLoadCallback, so every page a source loads goes through
        // its end-item check.
        return super.createCallback(new CinemaLoadCallback(this, dataCallback));
    }

    @Override
    public final FeedItemSource getDataSource() {
        return this.source;
    }

    @Override
    public final android.support.v7.widget.RecyclerView.LayoutManager createLayoutManager() {
        SocialLinearLayoutManager socialLinearLayoutManager = new SocialLinearLayoutManager(getContext());
        socialLinearLayoutManager.setRecycleChildrenOnDetach(true);
        // The layout manager's scroll speed comes from a dimension resource in pixels, so it
        // scales with screen density.
        socialLinearLayoutManager.scrollSpeed = getContext().getResources().getDimensionPixelSize(R.dimen.immersive_hint_offset);
        return socialLinearLayoutManager;
    }

    @Override
    public final void onDestroy() {
        // Unregisters the subscriber created in onCreate and clears it, so a later onCreate would
        // register a new one.
        if (this.eventSubscriber != null) {
            EventDispatcher.unregister(this.eventSubscriber);
            this.eventSubscriber = null;
            super.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The portrait lock is applied only when there is a host fragment attached to an activity;
        // onPause restores the unspecified orientation.
        Fragment fragment = getFragment();
        Activity activity;
        if (fragment != null) {
            activity = fragment.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Created once and reused on each resume; it is enabled only where the device can detect
        // orientation.
        if (this.orientationListener == null) {
            this.orientationListener = new CinemaOrientationListener(this, getContext());
        }
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
        // The system bar color set here is restored by DimmerHelper.restoreSystemBar in onPause.
        DimmerHelper.setSystemBarColor(-16777216, 0);
    }

    @Override
    public final void onPause() {
        Fragment fragment = getFragment();
        Activity activity;
        if (fragment != null) {
            activity = fragment.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        DimmerHelper.restoreSystemBar();
        // super.onPause runs last, after the orientation, listener and bar state are undone.
        super.onPause();
    }

    @Override
    public final boolean blocksVisibilityChange() {
        // Treats the visibility change as a close: the fragment dismisses itself and reports it as
        // handled by returning true.
        dismiss();
        return true;
    }

    @Override
    protected final FeedItemList getItemList() {
        return this.source;
    }

    @Override
    protected final String getTrackingSource() {
        // Label under which this list is tracked.
        return "post_list_cinema";
    }
}
