/*
 * Shows a vertically scrolling theater of video items and, when playback of one completes,
 * smoothly scrolls to the next video item. onCreate takes the PlayerController and CardStyle from
 * the activity's start-page handler. onCreateView builds the RecyclerView with a scroll tracker, a
 * TheaterFeedController acting as item source and overlay owner, decorations, a custom
 * smooth-scrolling layout manager and the adapter. onDestroyView takes these apart again. When
 * scrolling comes to rest, the current overlay group is hidden if it auto-hides.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.video.views.VideoTheaterRecyclerView;

import java.util.List;

public final class VideoTheaterFragment extends OrientationLockingFragment {

    private MultiUrlNewsItem dataSource;
    private TheaterFeedController adapterHolder;
    private VideoTheaterRecyclerView recyclerView;
    private StartPageSource itemSource;
    private ScrollTaskScheduler scrollTracker;
    private CardStyle playerHolder;
    private PlayerController viewModel;
    private NewsFeedController loader;

    public VideoTheaterFragment() {
    }

    /**
     * dataSource is set only here; the public constructor leaves it null.
     */
    public static VideoTheaterFragment newInstance(MultiUrlNewsItem dataSource) {
        VideoTheaterFragment fragment = new VideoTheaterFragment();
        fragment.dataSource = dataSource;
        return fragment;
    }

    @Override
    public final void onProgressChanged(int progress) {
    }

    @Override
    public final void onStateChanged(int progress, int state, FragmentEvent kind) {
        // Only a COMPLETED state with no active player moves on to the next item; every other
        // event returns at once.
        if (viewModel.isPlayerActive() || state != OrientationMode.COMPLETED) {
            return;
        }
        // Scroll to the video item following the one currently playing
        String url = viewModel.currentUrl;
        List<AdapterItem> items = itemSource.getItemList();
        // The search finds the first ContentItemType whose videoItem URL equals the current URL,
        // then the next ContentItemType after it. For example, in [header, A, ad, B] with A
        // playing, A is at 1 and B at 3, so the list scrolls to 3.
        int currentItemPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            AdapterItem container = items.get(i);
            if (container instanceof ContentItemType && url.equals(((ContentItemType) container).videoItem.videoUrl)) {
                currentItemPosition = i;
                break;
            }
        }
        int nextItemPosition = -1;
        if (currentItemPosition != -1) {
            for (int i = currentItemPosition + 1; i < items.size(); i++) {
                if (items.get(i) instanceof ContentItemType) {
                    nextItemPosition = i;
                    break;
                }
            }
        }
        // No scroll happens when the URL matches no item or when the match is the last video item.
        if (nextItemPosition != -1) {
            recyclerView.smoothScrollToPosition(nextItemPosition);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is cast to BrowserActivity, so this fragment only works inside that
        // activity.
        FeedComponent2 handler = ((BrowserActivity) getActivity()).getStartPageHandler();
        loader = AppContext.getNewsFeedManager().getController();
        playerHolder = handler.source;
        viewModel = handler.resourcesHandle;
        // release() is called on the player controller as soon as it is obtained, and again in
        // onDestroyView.
        viewModel.release();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_theater, container, false);
        recyclerView = (VideoTheaterRecyclerView) root.findViewById(R.id.recycler_view);
        scrollTracker = new ScrollTaskScheduler();
        ScrollTaskScheduler tracker = scrollTracker;
        RecyclerView trackedView = recyclerView;
        // Move the scroll listener over to the new recycler view
        if (tracker.recyclerView != trackedView) {
            if (tracker.recyclerView != null) {
                tracker.recyclerView.removeOnScrollListener(tracker);
            }
            trackedView.addOnScrollListener(tracker);
            tracker.recyclerView = trackedView;
        }
        // The tracker is started only after it listens to the new recycler view.
        scrollTracker.start();
        AnimatedViewGroups actionHandler = new AnimatedViewGroups();
        VideoTheaterRecyclerView theater = recyclerView;
        TheaterFeedController feedController1 = new TheaterFeedController(dataSource, loader, playerHolder, getChildFragmentManager(), viewModel, scrollTracker, actionHandler, this);
        // When scrolling comes to rest, the current group's primary overlays fade out over 800 ms
        // if that group auto-hides. With no current key nothing happens. removeItem clears
        // currentKey when it drops a group, so the lookup finds a state.
        theater.touchListener = new ScrollIdleListener() {
            @Override
            public final void onScrollIdle() {
                AnimatedViewGroups actionHandler = feedController1.actionHandler;
                if (actionHandler.currentKey == null) {
                    return;
                }
                AlphaVisibilityAnimator state = actionHandler.statesByKey.get(actionHandler.currentKey);
                if (state.autoHide) {
                    state.hide(800);
                }
            }
        };
        // The same controller serves as the adapter's item source and, through actionHandler, owns
        // the overlay groups.
        this.adapterHolder = feedController1;
        itemSource = adapterHolder;
        VideoTheaterRecyclerView theater2 = recyclerView;
        StartPageSource itemSource = this.itemSource;
        theater2.addItemDecoration(new BottomMarginDecoration());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
            @Override
            public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // This returns milliseconds per pixel. At 480 dpi it is 0.25, so a 1000 px
                        // scroll takes about 250 ms.
                        return 120.0F / (float) displayMetrics.densityDpi;
                    }

                    @Override
                    protected final int getVerticalSnapPreference() {
                        // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target item
                        // with the top of the list.
                        return -1;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        // This returns the children to the shared view pool when the RecyclerView is detached from
        // its window.
        layout.setRecycleChildrenOnDetach(true);
        theater2.setLayoutManager(layout);
        theater2.addItemDecoration(new TopPaddingDecoration(theater2.layoutCallbacks));
        Resources resources = getResources();
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.content_card_vertical_margin);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.default_spacing_extra_large);
        // The insets use the card vertical margin above and below, and the extra-large spacing on
        // the left and right.
        theater2.setInsets(new Rect(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding));
        theater2.setAdapter(new StartPageAdapter(itemSource, itemSource.getPrimaryFactory(), new ItemController(new DefaultPolicy(), theater2.layoutCallbacks)));
        return root;
    }

    @Override
    public final void onDestroyView() {
        ScrollTaskScheduler scrollTracker = this.scrollTracker;
        // Pending scroll tasks are dropped before the tracker stops; when there are none,
        // unregister and reschedule are skipped.
        if (!scrollTracker.items.isEmpty()) {
            scrollTracker.items.clear();
            scrollTracker.unregister();
            scrollTracker.reschedule();
        }
        scrollTracker.stop();
        viewModel.release();
        super.onDestroyView();
        // recyclerView is null if no view was created. Clearing its layout manager and adapter
        // detaches them from the list before the field is dropped.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }
}
