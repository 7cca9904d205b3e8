/*
 * Shows one clip's detail page: an inline player at the top, a feed of related items below from a
 * lazily built ClipDetailDataSource, a menu popup, and fullscreen playback reached through the
 * expand button or by turning the device to landscape. Flag 16 on the clip records a pause click
 * and sets the preload argument when a player is attached. activeVideo keeps one VideoView playing
 * at a time, pausing the old one when another takes over. onResume locks portrait, enables the
 * orientation listener and starts inline playback, and onPause lifts the lock, disables the
 * listener and releases the players.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;

import com.opera.android.news.social.widget.AspectRatioVideoView;
import com.opera.android.news.social.widget.VideoView;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;

public final class VideoDetailFragment extends FeedFragment {
    /**
     * The first three labels are menu labels read in onCreate through getString2, so each is null
     * if no host context was available then.
     */
    String firstOptionLabel;
    String secondOptionLabel;
    String thirdOptionLabel;
    String fourthOptionLabel;
    AspectRatioVideoView videoView;
    View controlsView;
    PostTask relatedClip;
    /**
     * Built on the first menu click by MenuClickListener and reused afterwards.
     */
    ListPopupWindow optionsPopup;
    /**
     * Backs the popup's adapter; created in onCreate and refilled on every menu click.
     */
    List<String> optionItems;
    private ClipDetailDataSource itemAdapter;
    private View menuButton;
    private ActionMenu actionMenu;
    /**
     * The VideoView that currently plays, whether the inline one or one in a feed card; see
     * setActiveVideo.
     */
    private VideoView activeVideo;
    private OrientationEventListener orientationListener;
    private View.OnClickListener menuClickListener = new MenuClickListener(this);
    final NewsFeedController clipService = AppContext.getComponent().getNewsFeedController();
    final boolean featureEnabled = DeviceInfo.hasYoutube();
    String sourceUrl;
    /**
     * This page's own PostTask, built from the one passed in; it is null only when the private
     * constructor is used.
     */
    PostTask clip;

    private VideoDetailFragment() {
    }

    public VideoDetailFragment(PostTask clip) {
        this();
        this.sourceUrl = clip.data.sourceUrl;
        this.clip = new PostTask(clip);
    }

    /**
     * Creates the data source once, so createAdapter and getDataSource share the same instance.
     */
    private ClipDetailDataSource getItemAdapter() {
        if (this.itemAdapter == null) {
            this.itemAdapter = new ClipDetailDataSource(this);
        }
        return this.itemAdapter;
    }

    /**
     * Starts the clip, points a cached player at it in DETAIL mode at normal speed, and attaches a
     * player to the inline view with preload taken from flag 16. It then makes the inline view the
     * active video, so any playing feed card is paused.
     */
    private void playInline() {
        this.clip.start();
        ReplayPlayer mediaPlayer = ReplayPlayerCache.acquireForItem(getContext(), this.clip.data.video);
        mediaPlayer.setSource(this.clip, OpenMode.CLICK, ArticleViewMode.DETAIL);
        mediaPlayer.setSpeed(1.0f);
        boolean preload = !this.clip.hasFlag(16);
        this.videoView.setMediaPlayer(ReplayPlayerCache.acquireForItem(getContext(), this.clip.data.video), true, preload);
        setActiveVideo(this.videoView);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.clip_detail_fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        this.menuButton = view.findViewById(R.id.menu);
        this.videoView = (AspectRatioVideoView) view.findViewById(R.id.video);
        this.controlsView = view.findViewById(R.id.clip_detail_controls);
        ViewLayoutParams params = (ViewLayoutParams) this.videoView.getLayoutParams();
        // Caps the video's height at 35% of the screen's largest width while keeping its aspect
        // ratio; for example, a width of 1080 px gives (int)(1080 × 0.35) = 378 px.
        params.maxHeight = (int) (((float) ScreenUtil.getLargestWidth()) * 0.35f);
        params.keepAspectRatio = true;
        this.videoView.setLayoutParams(params);
        return view;
    }

    /**
     * Does nothing without a clip. Otherwise it sizes and thumbnails the inline view, builds an
     * ActionMenu as its controls with play, pause, replay and expand handlers and a visibility
     * listener, and then starts inline playback.
     */
    final void setupPlayer(Context context) {
        if (this.clip != null) {
            this.videoView.setAspectRatio(this.clip.data.video.width, this.clip.data.video.height, 0.75f);
            this.videoView.loadThumbnail(this.clip.data.thumbnail.url);
            this.actionMenu = new ActionMenu(context, this.clipService);
            this.videoView.setControls(this.actionMenu);
            this.actionMenu.setCallback(new ControlsCallback() {
                @Override
                public final void onTap() {
                }

                @Override
                public final void onDoubleTap() {
                }

                // Play and replay clear flag 16 and claim the active slot for the inline view,
                // pausing any feed video. Pause sets the flag, so a later resume attaches the
                // player with preload false.
                @Override
                public final boolean handlePlayClick() {
                    VideoDetailFragment.this.clip.removeFlag(16);
                    VideoDetailFragment.this.setActiveVideo(VideoDetailFragment.this.videoView);
                    return false;
                }

                @Override
                public final void onPauseClick() {
                    VideoDetailFragment.this.clip.addFlag(16);
                }

                @Override
                public final void onReplayClick() {
                    VideoDetailFragment.this.clip.removeFlag(16);
                    VideoDetailFragment.this.setActiveVideo(VideoDetailFragment.this.videoView);
                }

                // Unlike the landscape route, the fullscreen delegate opened here gets no loaded
                // callback, so it does not close itself on return to portrait.
                @Override
                public final void onExpandClick() {
                    // Expanding the inline controls opens the same clip fullscreen.
                    VideoDetailFragment.showFragment(DelegateFragment.wrap(new FullscreenVideoDelegate(VideoDetailFragment.this.clip)));
                }
            });
            // The detail controls strip below the video shows and hides together with the player's
            // overlay controls.
            this.actionMenu.setVisibilityListener(new VisibilityCallback() {
                @Override
                public final void onControlsShown() {
                    VideoDetailFragment.this.controlsView.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onControlsHidden() {
                    VideoDetailFragment.this.controlsView.setVisibility(View.GONE);
                }
            });
            this.actionMenu.inflateLayout(R.layout.clip_detail_control, new ClipDetailBinder(this));
            this.actionMenu.setCurrentItem(this.clip.data);
            if (DebugFlags.enabled) {
                this.actionMenu.setEnabled(false);
            }
            this.videoView.setVolume(1.0f);
            playInline();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels are read here, after super.onCreate, through the host context; optionItems is
        // created here so that it exists before any menu click.
        this.firstOptionLabel = getString2(R.string.clip_menu_button_report_bad_content);
        this.secondOptionLabel = getString2(R.string.clip_menu_button_hate_it);
        this.thirdOptionLabel = getString2(R.string.clip_menu_button_share_download);
        this.optionItems = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // menuButton comes from createView and recyclerView from the superclass's view, so this
        // must run after both; super.onViewCreated runs last, after the player is set up.
        this.menuButton.setOnClickListener(this.menuClickListener);
        view.findViewById(R.id.dismiss).setOnClickListener(new ClipDetailDismissListener(this));
        setupPlayer(view.getContext());
        this.recyclerView.setSelectionEnabled(true);
        super.onViewCreated(view, savedInstanceState);
    }

    // Pauses the previously active video when another one takes over.
    final void setActiveVideo(VideoView v) {
        // Pauses the old video only if there is one and it differs from v. Passing null pauses any
        // active video and clears the slot, as onPause does; passing the current video again does
        // nothing.
        if (!(this.activeVideo == v || this.activeVideo == null)) {
            this.activeVideo.pause(false);
        }
        this.activeVideo = v;
    }

    @Override
    public final void setupAdapter(ItemAdapter<FeedItem<?>> adapter) {
        super.setupAdapter(adapter);
        // Maps feed view-type ids to holder factories; 12293 and 12296 are also the types that
        // onItemAction checks for the social user item and the clip list card.
        adapter.registerViewType(12293, SocialUserHolder.FACTORY);
        adapter.registerViewType(12294, ExpandableTextHolder.factory);
        adapter.registerViewType(12296, VideoListCardHolder.FACTORY);
        adapter.registerViewType(8, ListCardHolder.FACTORY);
        adapter.registerViewType(6, StatusTextHolder.FACTORY);
        adapter.registerViewType(12297, ReplyCardHolder.FACTORY);
    }

    @Override
    public final void onItemAction(StableIdItemHolder<FeedItem<?>> holder, View view, FeedItem<?> item, String action) {
        PostTask clone;
        switch (action) {
            case "jump_board":
                Board board = this.clip.data.board;
                break;
            case "jump_social_user":
                if (item.getType() == 12293 && ((Post) item.data).publisher.isNormal) {
                }
                break;
            case "video_play":
                // A feed video that starts playing pauses the inline one through setActiveVideo
                // and becomes the recycler's active holder. Without a recycler view the method
                // returns here, and the superclass never sees the action.
                if (view instanceof VideoView) {
                    setActiveVideo((VideoView) view);
                }
                if (this.recyclerView != null) {
                    this.recyclerView.setActiveHolder((FeedViewHolder) holder);
                    break;
                }
                return;
            case "holder":
                // Opens the tapped clip in a new detail page.
                if (item.getType() == 12296 && view.getTag() != null) {
                    // The tapped view's tag holds the clip as a PostTask, and the card item is a
                    // MessageList whose data is the whole clip list.
                    clone = (PostTask) view.getTag();
                    List allClips = (List) ((MessageList) item).data;
                    FeedFragment cinemaFragment;
                    // The clip config is read afresh each time. Inline mode passes only the tapped
                    // clip; otherwise the whole list and the clip's index go along.
                    if (AppSettingsManager.loadClipConfig().slideCinema) {
                        if (AppSettingsManager.loadClipConfig().slideRequestCinema) {
                            cinemaFragment = new CinemaFragment(clone, TransitionType.SLIDE);
                        } else {
                            cinemaFragment = new CinemaFragment(clone, allClips, allClips.indexOf(clone), TransitionType.SLIDE);
                        }
                    } else {
                        cinemaFragment = new VideoDetailFragment(clone);
                    }
                    // The click is logged before the new page is posted; the page wraps the chosen
                    // fragment in a DelegateFragment and animates with the page-curl pair.
                    AppContext.getComponent().getNewsFeedController().logTimedPost(clone, "click", "clip_detail");
                    FragmentTransitionBuilder builder = FragmentTransition.forContentHost((OperaFragment) DelegateFragment.wrap(cinemaFragment));
                    builder.enterAnim = TransitionAnimations.DEFAULT;
                    builder.animated = true;
                    EventBus.post(builder.setAnimations(R.anim.clip_detail_page_curl_enter, R.anim.clip_detail_page_curl_exit).build());
                }
                break;
            default:
                break;
        }
        // Every action except video_play without a recycler view also reaches the superclass.
        super.onItemAction(holder, view, item, action);
    }

    @Override
    public final ItemAdapter<FeedItem<?>> createAdapter() {
        // The adapter reads its items from the shared data source; onCreateViewHolder routes
        // straight to createHolder.
        return new ItemAdapter<FeedItem<?>>(getItemAdapter()) {
            @Override
            public final StableIdItemHolder<FeedItem<?>> createHolder(ViewGroup parent, int viewType) {
                StableIdItemHolder<FeedItem<?>> holder = super.createHolder(parent, viewType);
                if (holder instanceof RecsysMarker) {
                    VideoDetailFragment.this.getChildFragmentManager();
                }
                return holder;
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createHolder(parent, viewType);
            }
        };
    }

    @Override
    public final FeedItemSource getDataSource() {
        return getItemAdapter();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Fragment fragment = getFragment();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // Locks portrait while resumed so rotation reaches the orientation listener rather
                // than recreating the page; onPause lifts the lock.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The listener is made once and reused on later resumes, and it is enabled only when the
        // sensor can report orientation.
        if (this.orientationListener == null) {
            // Turning the device to landscape opens the clip fullscreen.
            this.orientationListener = new OrientationListener2(getContext()) {
                @Override
                protected final void onLandscape() {
                    if (VideoDetailFragment.this.clip != null) {
                        // Passing dismissOnce as the loaded callback makes the fullscreen fragment
                        // close itself once the configuration returns to portrait.
                        VideoDetailFragment.showFragment(DelegateFragment.wrap(new FullscreenVideoDelegate(VideoDetailFragment.this.clip, OperaFragment::dismissOnce)));
                    }
                }
            };
        }
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
        this.recyclerView.setSelectionEnabled(true);
        if (this.clip != null) {
            playInline();
        }
    }

    @Override
    public final void onPause() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // Lifts the portrait lock first, so the activity may rotate while this page is not
                // resumed.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        // The view releases its player before the cache releases all players; setActiveVideo(null)
        // pauses any feed video that is still active.
        this.videoView.release();
        if (this.clip != null) {
            this.clip.pause();
        }
        setActiveVideo((VideoView) null);
        this.recyclerView.setSelectionEnabled(false);
        ReplayPlayerCache.releaseAll();
        if (this.clip != null) {
            this.clip.update();
        }
        // Feed items that implement Updatable2 are updated on pause, as the clip is.
        for (FeedItem item : getItemAdapter()) {
            if (item instanceof Updatable2) {
                ((Updatable2) item).update();
            }
        }
        super.onPause();
    }

    /**
     * Called when the storage permission is granted; does nothing without a clip or a context.
     * Otherwise it downloads the clip's video URL with the app's user agent and a description
     * ellipsized to 128 from the linkified clip description, then shows the download.
     */
    final void uploadClip() {
        Context context = getContext();
        if (this.clip != null && context != null) {
            WebviewDownloadManager.getInstance();
            ExternalRequest downloadBuilder = new ExternalRequest(this.clip.data.video.url.toString());
            downloadBuilder.userAgent = UserAgentProvider.getUserAgent();
            WebviewDownload download = downloadBuilder.build();
            // Started without the confirmation sheet, so it counts as confirmed from the start.
            download.setConfirmed(true);
            download.description = StringUtils.ellipsize(TextFormatter.linkifyOperaTags(context, this.clip.data.description).toString(), 128);
            WebviewDownloadManager.startDownloadSilently(download);
            // Persistent downloads are also given to the app download manager.
            // (startDownloadSilently already hands it to the same manager, so it is only added when
            // that did not list it.)
            if (download.persistent && !AppContext.getDownloadManager().downloads.contains(download)) {
                AppContext.getDownloadManager().start(download, false);
            }
            download.setVisible(true);
        }
    }
}
