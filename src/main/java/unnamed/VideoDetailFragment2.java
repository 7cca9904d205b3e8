/*
 * Plays one video at the top of a detail page, with the video card, publisher card, a "more
 * related" indicator, related publishers and a recommendation feed with ads below it. Picking a
 * recommendation calls updateVideo, which swaps the cover image, rebuilds every recycler adapter,
 * creates a new ImpressionTracker and starts playback again. Player callbacks inherited from
 * OrientationLockingFragment are forwarded to the current tracker, so detailCard must exist before
 * playback events arrive. create must set video before onCreate, because onCreate builds the
 * tracker from it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.recommendations.views.NewsVideoContainerView;
import com.opera.android.recommendations.views.SizeNotifyingImageView;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VideoDetailFragment2 extends OrientationLockingFragment
{

	MultiUrlNewsItem video;
	/**
	 * Replaced on every video change, so each video gets its own tracker; progress, state and
	 * playing events all go to it.
	 */
	ImpressionTracker detailCard;

	private NewsFeedController followManager;
	private CardStyle adapterConfig;
	PlayerController sectionConfig;
	private StartPageSource recommendationsAdapter;
	StartPageRecyclerView recyclerView;
	View rootView;
	NewsVideoContainerView videoContainer;
	SizeNotifyingImageView coverImage;
	ScrollListenerGroup scrollListener;

    /**
     * Receives the recommendation the user picked from the feed and reloads the whole page for it.
     */
    private final ItemSelectionListener videoSelectionListener = new ItemSelectionListener() {

        public final void onItemSelected(MultiUrlNewsItem updatedItem)
        {
            updateVideo(updatedItem);
        }

    };
    /**
     * Makes the delayed autoplay in onResume run only on the first resume of this instance.
     */
    private boolean hasResumed;

    public VideoDetailFragment2()
    {
    }

    public static VideoDetailFragment2 create(MultiUrlNewsItem item)
    {
        VideoDetailFragment2 fragment = new VideoDetailFragment2();
        fragment.video = item;
        return fragment;
    }

    /**
     * Same chain as on the publisher page: a feed placeholder element or an empty adapter, then an
     * empty adapter, then the adapter itself, all starting at the adapter's current index.
     */
    private StartPageSource buildAdapterChain(final StartPageSource adapter, final boolean withFeed)
    {
        return new ItemDecorationAdapter(
            new AdapterWrapper(adapter),
            new ViewModeController(
                new AdapterProvider() {
                    public StartPageSource getAdapter()
                    {
                        return withFeed ? new SingletonFeedController(R.layout.venture_element) : new EmptyAdapter();
                    }

                }, 
                new AdapterProvider() {
                    public StartPageSource getAdapter()
                    {
                        return new EmptyAdapter();
                    }

                },
                new AdapterProvider() {
                    public StartPageSource getAdapter()
                    {
                        return adapter;
                    }

                }, 
                adapter.getCurrentIndex()
            )
        );
    }

    final void createTracker()
    {
        // Called from onCreate and again after each video change; the old tracker is dropped
        // without any further call.
        detailCard = new ImpressionTracker(followManager, video, PageSource.VIDEO_DETAIL_PAGE);
    }

    private void setupRecyclerView(StartPageRecyclerView view, ScrollListenerGroup scrollListeners)
    {
        PublisherCard videoCard = new PublisherCard(followManager, video, adapterConfig);
        StartPageSource videoAdapter = new FixedAdapter(Collections.singletonList(videoCard), new SingleViewHolderFactory(), null);
        StartPageSource publisherAdapter;
        // Without a publisher, the publisher card, related carousel and loading indicator all
        // become EmptyAdapters, leaving only the video card and the feed.
        if (video.publisher == null)
        {
            publisherAdapter = new EmptyAdapter();
        } else
        {
            // Tags a copy with the page source and the video's request id, so the video's own
            // publisher object is left unchanged.
            PublisherInfo publisher = PublisherInfo.copyWith(video.publisher, true);
            publisher.extra.source = PageSource.VIDEO_DETAIL_PAGE;
            publisher.extra.requestId = video.requestInfo.requestId;
            PublisherItem item = new PublisherItem(publisher, followManager, PublisherCardType.VIDEO_DETAIL);
            publisherAdapter = new FixedAdapter(Collections.singletonList(item), new PromoViewHolderFactory(), null);
        }
        recommendationsAdapter = new RemoteListController(video, followManager, adapterConfig, sectionConfig, videoSelectionListener);
        // The ads service wraps the recommendations and gets the scroll listener group, then the
        // result is wrapped with the feed placeholder chain.
        StartPageSource feedAdapter = buildAdapterChain(AppContext.getAdsService().insertVideoDetailAds(recommendationsAdapter, scrollListeners), true);
        StartPageSource relatedAdapter;
        if (video.publisher == null)
        {
            relatedAdapter = new EmptyAdapter();
        } else
        {
            // The cast is sound because publisherAdapter was built above as a FixedAdapter holding
            // one PublisherItem whenever the publisher is non-null.
            PublisherItem publisherItem = (PublisherItem)publisherAdapter.getItemList().get(0);
            RelatedLoader relatedLoader = new RelatedLoader(video.publisher, PublisherCardType.PUBLISHERS_CAROUSEL_MORE_RELATED, followManager, video.requestInfo.requestId);
            publisherItem.followHandler = relatedLoader;
            relatedAdapter = new DimensionHelper(relatedLoader, null, new DefaultPolicy());
        }
        final StartPageSource remoteSource = recommendationsAdapter;
        StartPageSource loadingAdapter;
        if (video.publisher == null)
        {
            loadingAdapter = new EmptyAdapter();
        } else
        {
            final LoadingIndicatorSource loadMore = new LoadingIndicatorSource();
            loadingAdapter = loadMore;
            relatedAdapter.addChangeListener(new IndexListener() {

                public final void onIndexSelected(int state)
                {
                    // A related-list load shows the indicator; any other related state hides it
                    // only if the recommendations have not loaded either.
                    if (state == AdapterState.LOADED)
                    {
                        loadMore.show(R.string.video_more_related);
                    } else if (remoteSource.getCurrentIndex() != AdapterState.LOADED)
                    {
                        loadMore.hide();
                    }
                }

            });
            remoteSource.addChangeListener(new IndexListener() {

                // A load of the recommendations shows the indicator on its own; this listener
                // never hides it.
                public final void onIndexSelected(int state)
                {
                    if (state == AdapterState.LOADED)
                    {
                        loadMore.show(R.string.video_more_related);
                    }
                }

            });
        }
        CompositeAdapter adapter = new CompositeAdapter();
        List<StartPageSource> children = Arrays.asList(new StartPageSource[]{
            videoAdapter,
            publisherAdapter,
            loadingAdapter,
            buildAdapterChain(relatedAdapter, false),
            feedAdapter
        });
        // Order on screen: video card, publisher card, indicator, related carousel, then
        // recommendations. feedAdapter is passed again as the second argument.
        adapter.setChildren(children, feedAdapter);
        view.setAdapter(new StartPageAdapter(adapter, adapter.getPrimaryFactory(), new ItemController(new DefaultPolicy(), view.layoutCallbacks)));
    }

    private void loadCoverImage(final String imageUrl)
    {
        // Defers loading until the view reports its size; the listener clears itself on the first
        // call so the image is loaded once, at that size.
        coverImage.sizeListener = new SizeListener() {
            @Override
            public final void onImageSize(int i, int j) {
                // Guards against the listener firing after the image view field has been cleared.
                if (coverImage != null)
                {
                    coverImage.sizeListener = null;
                    coverImage.loadImageSized(imageUrl, i, j, 0x1200);
                }
            }
        };
    }

    private void updateVideo(MultiUrlNewsItem updatedItem)
    {
        // Reports to the outgoing tracker with the current playback position before video and
        // detailCard are replaced.
        detailCard.handleTouch(false, sectionConfig.getPlaybackPosition(), null);
        int width = coverImage.getWidth();
        int height = coverImage.getHeight();
        // Size is read before the swap. Reload is needed when the view has no size yet (width or
        // height 0) or the image dimensions change, for example 1280x720 to 720x1280; otherwise
        // the new URL loads straight at the current size.
        boolean reload = width == 0 || height == 0 || video.imageWidth != updatedItem.imageWidth || video.imageHeight != updatedItem.imageHeight;
        video = updatedItem;
        String imageUrl = ImageUrlBuilder.buildImageUrl(video.imageUrls.get(0), video.imageWidth, video.imageHeight);
        if (reload)
        {
            coverImage.clearImage();
            loadCoverImage(imageUrl);
            // The container is resized from the new video's dimensions, since getCoverWidth and
            // getCoverHeight read the updated video.
            videoContainer.setAspectRatio(getCoverWidth(), getCoverHeight());
        } else
        {
            coverImage.loadImageSized(imageUrl, width, height, 0x1200);
        }
        CardViewBinder.formatDuration((TextView)rootView.findViewById(R.id.duration), video.duration);
        // Rebuilds all adapters for the new video, replacing the recycler view's adapter and
        // recommendationsAdapter.
        setupRecyclerView(recyclerView, scrollListener);
        createTracker();
        playVideo();
    }

    final void playVideo()
    {
        // Playback only starts while the fragment is added and not being removed; later calls from
        // the play button or the delayed post do nothing otherwise.
        if (!isDetached() && isAdded() && !isRemoving())
        {
            videoContainer.play(sectionConfig, video.videoInfo, 0, this, null);
        }
    }

    final int getCoverWidth()
    {
        // The wider of the player's preferred width and the image width, so the cover never
        // shrinks below the preferred width.
        return Math.max(sectionConfig.getPreferredWidth(), video.imageWidth);
    }

    final int getCoverHeight()
    {
        int i = getCoverWidth();
        // 9/16 of the cover width, the 16:9 height: a width of 1280 gives 720.
        int j = (int)(0.5625F * (float)i);
        int k = video.imageHeight;
        // Passes the image height, the preferred height and the 16:9 height to MathUtils.clamp.
        return MathUtils.clamp(k, sectionConfig.getPreferredHeight(), j);
    }

    @Override
    public void onProgressChanged(int i)
    {
        detailCard.onProgressChanged(i);
    }

    @Override
    public void onStateChanged(int sectionValue, int stateValue, FragmentEvent event)
    {
        // Any state other than NORMAL retries the recommendations when they are not loaded yet and
        // have a data source; NORMAL does nothing here. Either way the event then goes to the
        // tracker.
        switch (stateValue)
        {
        case OrientationMode.NORMAL:
            break;

        default:
            if (recommendationsAdapter != null && recommendationsAdapter.getCurrentIndex() != AdapterState.LOADED && recommendationsAdapter.getDataSource() != null)
            {
                recommendationsAdapter.getDataSource().checkAll(null);
            }
            break;
        }
        detailCard.onStateChanged(sectionValue, stateValue, event);
    }

    @Override
    public void onPlayingChanged(int sectionValue, boolean playing)
    {
        // The parent call comes first so the orientation follows playback, then the tracker
        // records it.
        super.onPlayingChanged(sectionValue, playing);
        detailCard.onPlayingChanged(sectionValue, playing);
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        FeedComponent2 component = ((BrowserActivity) getActivity()).getStartPageHandler();
        followManager = AppContext.getNewsManager().getFeedController();
        adapterConfig = component.source;
        sectionConfig = component.resourcesHandle;
        // Built here, before any view exists, so that player callbacks always find a tracker.
        createTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        View view = inflater.inflate(R.layout.fragment_venture_detail, container, false);
        rootView = view;
        coverImage = (SizeNotifyingImageView) view.findViewById(R.id.feed_cover_image);
        // Only registers the size listener; the image itself loads once the view has been laid
        // out.
        loadCoverImage(ImageUrlBuilder.buildImageUrl(video.imageUrls.get(0), video.imageWidth, video.imageHeight));
        videoContainer = (NewsVideoContainerView) view.findViewById(R.id.video_container);
        // Set before any playback, using the cover dimensions derived from the video and the
        // player's preferred size.
        videoContainer.setAspectRatio(getCoverWidth(), getCoverHeight());
        videoContainer.fragmentManager = getChildFragmentManager();
        videoContainer.findViewById(R.id.play_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                playVideo();
            }
        });
        CardViewBinder.formatDuration((TextView) view.findViewById(R.id.duration), video.duration);
        StartPageRecyclerView rv = (StartPageRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView = rv;
        rv.addItemDecoration(new BottomMarginDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        rv.setLayoutManager(layoutManager);
        // Added after the layout manager and using the recycler view's layout callbacks, as is the
        // ItemController in setupRecyclerView.
        rv.addItemDecoration(new TopPaddingDecoration(rv.layoutCallbacks));
        Resources res = getResources();
        int insetTop = res.getDimensionPixelSize(R.dimen.publisher_detail_list_top_space);
        int insetSide = res.getDimensionPixelSize(R.dimen.cards_container_padding);
        Rect insets = new Rect(insetSide, insetTop, insetSide, insetTop);
        rv.setInsets(insets);
        // Kept in a field so that updateVideo can pass the same group when it rebuilds the
        // adapters.
        scrollListener = new ScrollListenerGroup();
        rv.addOnScrollListener(scrollListener);
        setupRecyclerView(rv, scrollListener);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Releases the player before the view is torn down; the recycler view is then detached
        // from its layout manager and adapter.
        sectionConfig.release();
        super.onDestroyView();
        if (recyclerView != null)
        {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (!hasResumed)
        {
            hasResumed = true;
            // On the first resume only, the player is released and autoplay is posted 200 ms later
            // on the video container; playVideo checks the lifecycle again when it runs.
            sectionConfig.release();
            videoContainer.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    playVideo();
                }
            }, 200L);
        }
    }
}
