package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The views and helpers of one start page list, made by the start page controller and handed to
 * the card presenter that builds the page and to the section factory of its cards. Some parts are
 * known under more than one name, after the role the reader gives them.
 */
public final class CardHolder {
    /** The pager container the page lives in. */
    public final ViewGroup parent;
    public final View rootView;
    public final Context context;
    public final StartPageRecyclerView recyclerView;
    /** The list itself, as the container that card presenters lay their cards into. */
    public final StartPageRecyclerView container;
    /** The list, as the view that loading more cards watches. */
    public final RecyclerView prefetch;
    public final RefreshHeaderView refreshView;
    public final LinearLayoutManager layoutManager;
    public final StartPageScrollTracker scrollTracker;
    /** The scroll tracker, as the registry of bound changes of the page. */
    public final ListenerRegistry feedConfig;
    public final LifecycleHub hub;
    public final LifecycleHub lifecycle;
    public final LifecycleHub visibilityTracker;
    public final ScrollListenerGroup scrollListeners;
    public final NoOpCallbacks2 noOp;
    public final AdapterHolder adapterHolder;
    public final ViewGroup interceptScroll;
    public final ViewGroup footer;
    public final PlayerController player;
    public final ScrollTaskScheduler scheduler;
    public final ScrollTaskScheduler scrollTaskScheduler;
    /** Posts the tasks of card groups. */
    public final TaskPoster cardGroupListener;
    public final ModeObservable feedOptions;

    public CardHolder(ViewGroup parent, View rootView, StartPageRecyclerView recyclerView,
            RefreshHeaderView refreshView, LinearLayoutManager layoutManager,
            StartPageScrollTracker scrollTracker, LifecycleHub hub, ScrollListenerGroup scrollListeners,
            NoOpCallbacks2 noOp, AdapterHolder adapterHolder, ViewGroup interceptScroll, ViewGroup footer,
            PlayerController player, ScrollTaskScheduler scheduler, TaskPoster taskPoster,
            ModeObservable modeObservable) {
        this.parent = parent;
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.recyclerView = recyclerView;
        this.container = recyclerView;
        this.prefetch = recyclerView;
        this.refreshView = refreshView;
        this.layoutManager = layoutManager;
        this.scrollTracker = scrollTracker;
        this.feedConfig = scrollTracker;
        this.hub = hub;
        this.lifecycle = hub;
        this.visibilityTracker = hub;
        this.scrollListeners = scrollListeners;
        this.noOp = noOp;
        this.adapterHolder = adapterHolder;
        this.interceptScroll = interceptScroll;
        this.footer = footer;
        this.player = player;
        this.scheduler = scheduler;
        this.scrollTaskScheduler = scheduler;
        this.cardGroupListener = taskPoster;
        this.feedOptions = modeObservable;
    }
}
