/*
 * Plays a video with ExoPlayer inside a fragment, from either a download record or a URL held in
 * the arguments. onCreate resolves the source and stores it: a finished local file, a download's
 * stream URL, or the plain URL with an optional referer header. onViewCreated builds the player,
 * and bindPlayer prepares it once both player and source exist, whichever comes second. The first
 * ready state applies a pending seek, hides the progress overlay and lays out controls for the
 * orientation and the saved handedness mode. Audio focus, load errors and end of playback feed
 * back through setPlayWhenReady, closeWithError and close, and teardown releases the player,
 * reports progress once and discards unkept downloads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.SwipeFrameLayout;

import java.util.Iterator;

public final class ExoPlayerFragment extends OperaFragment implements PlaybackControlView.VisibilityListener {
    /**
     * Set through the builder; gets the category and play flag on every ready state, and false
     * when playback ends.
     */
    ResultCallback playbackListener;
    /**
     * Gets position and finished flag from saveWatchProgress, which clears it afterwards so the
     * second teardown call reports nothing.
     */
    PlaybackItemListener completionCallback;
    /**
     * Set through the builder; applied with seekTo at the first ready state when above zero, then
     * reset to zero.
     */
    long seekPosition;
    /**
     * Set by close; the streaming runnable checks it so a late callback does not bind a source
     * after closing.
     */
    boolean closed;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private ViewGroup layoutContainer;
    private SeekGestureHandler volumeController;
    private PlayerHost windowBrightness;
    private ViewGroup controlsContainer;
    private StylingImageView modeButton;
    private SimpleExoPlayerView playerView;
    private SwipeFrameLayout swipeLayout;
    private String title;
    private ExoPlayerFragment.SourceErrorCallback sourceListener;
    private ExoPlayerFragment.ExoPlayerEventListener playerListener;
    private ExoAnalyticsListener controlsListener;
    private View progressOverlay;
    private View overlayView;
    private HandednessController layoutDelegate;
    /**
     * Audio focus controller: requested in onResume and bindPlayer, abandoned in onPause and
     * onDestroyView, and reporting to PlaybackModeListener.
     */
    private AudioFocusController orientationSensor;
    /**
     * The download being played, found by id in onCreate; null for plain URL playback.
     */
    private Download download;
    private SystemUiController2 systemUiController;
    /**
     * True from the first STATE_READY until onDestroyView; gates layout on configuration change
     * and picks the error message wording.
     */
    private boolean isReady;
    /**
     * Mirrors !playWhenReady from the last player state callback, whoever paused.
     */
    private boolean paused;
    /**
     * True when setPlayWhenReady paused playback; with paused it lets focus changes resume only
     * playback they paused themselves.
     */
    private boolean focusPaused;

    /**
     * The listeners are created once per fragment so the same instances can be registered with the
     * player and sources and later removed.
     */
    public ExoPlayerFragment() {
        this.sourceListener = new ExoPlayerFragment.SourceErrorCallback();
        this.playerListener = new ExoPlayerFragment.ExoPlayerEventListener();
        this.controlsListener = new ExoAnalyticsListener();
    }

    /**
     * Stores only the download id; with no "url" key onCreate takes the download branch and looks
     * the download up again by id.
     */
    public static ExoPlayerFragment newInstanceForDownload(Download download) {
        ExoPlayerFragment fragment = new ExoPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("download", download.id);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The title is stored as null, so the getString calls with a default in onCreate fall back to
     * a name derived from the URL.
     */
    public static ExoPlayerFragment newInstanceForUrl(String url, String referrer) {
        ExoPlayerFragment fragment = new ExoPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("referrer", referrer);
        arguments.putInt("download", -1);
        arguments.putString("title", null);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns the last path segment without its extension, else the host, else null; characters 47
     * and 46 are '/' and '.'. Example: "/videos/clip.mp4" gives nameStart 8 and nameEnd 12, so
     * "clip".
     */
    private static String fileNameFrom(Uri uri) {
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            int nameStart = path.lastIndexOf(47) + 1;
            int nameEnd = path.lastIndexOf(46);
            // A dot before the last slash belongs to a directory, as in "/a.b/file", so the name
            // runs to the end of the path.
            if (nameEnd < nameStart) {
                nameEnd = path.length();
            }

            // A path ending in '/' gives nameStart equal to nameEnd, so no name is taken and the
            // host is tried instead.
            if (nameStart < nameEnd) {
                return path.substring(nameStart, nameEnd);
            }
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            host = null;
        }

        return host;
    }

    /**
     * Portrait always uses Bottom and leaves fullscreen; landscape uses the saved mode, announces
     * it and enters fullscreen. The current layout delegate is kept when it already handles the
     * chosen mode; otherwise it is detached and a new one is built in that mode's container.
     */
    private void applyOrientation(Configuration configuration) {
        boolean isPortrait = false;
        ExoLayoutMode mode;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }

        if (isPortrait) {
            mode = ExoLayoutMode.Bottom;
            this.systemUiController.exitFullscreenMode();
            this.controlsContainer.setPadding(0, 0, 0, 0);
            this.controlsContainer.setFitsSystemWindows(false);
        } else {
            mode = getSavedLayoutMode();
            LayoutModeEvent event;
            switch(mode) {
                case Bottom:
                    event = LayoutModeEvent.BOTTOM;
                    break;
                case LeftHanded:
                    event = LayoutModeEvent.LEFT_HANDED;
                    break;
                case RightHanded:
                    event = LayoutModeEvent.RIGHT_HANDED;
                    break;
                default:
                    event = LayoutModeEvent.DEFAULT;
            }

            // Posted on every landscape pass, even when the layout below turns out unchanged.
            EventBus.post(event);
            SystemUiController2 systemUiController2 = this.systemUiController;
            // Fullscreen is entered only from the default state, so an immersive or fullscreen
            // state set earlier is left as it is.
            if (systemUiController2.uiMode == SystemUiState.DEFAULT) {
                systemUiController2.uiHost.refresh();
                systemUiController2.enterFullscreenMode();
            }

            this.controlsContainer.setFitsSystemWindows(true);
        }

        this.modeButton.setImageResource(mode.iconRes);
        // Reusing a matching delegate avoids re-attaching; only the button visibility is refreshed
        // before returning.
        if (this.layoutDelegate != null) {
            if (this.layoutDelegate.appliesTo(mode)) {
                this.modeButton.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
                return;
            }

            this.detachLayout();
        }

        // Bottom has its own container, while both side modes share one container and differ only
        // by the mode passed to the side controller.
        int containerId;
        switch(mode) {
            case Bottom:
                containerId = R.id.exo_bottom_controls;
                break;
            case LeftHanded:
            case RightHanded:
                containerId = R.id.exo_side_controls;
                break;
            default:
                throw new RuntimeException("Unsupported exo-player layout mode");
        }

        // Containers are looked up inside playerView, so the player layout must define both ids.
        ViewGroup container = (ViewGroup)this.playerView.findViewById(containerId);
        HandednessController delegate;
        switch(mode) {
            case Bottom:
                delegate = new BottomHandednessController();
                break;
            case LeftHanded:
            case RightHanded:
                // The side container is cast to LayoutDirectionFrameLayout, so the layout must use
                // that view type for the side controls.
                delegate = new SideHandednessController(this.windowBrightness, this.volumeController, (LayoutDirectionFrameLayout)container, this.swipeLayout, mode);
                break;
            default:
                throw new RuntimeException("Unsupported exo-player layout mode");
        }

        this.layoutContainer = container;
        this.layoutContainer.setVisibility(View.VISIBLE);
        this.layoutDelegate = delegate;
        // controlsListener is handed to the delegate so control show, hide and seek events reach
        // the event tracker.
        this.layoutDelegate.attach(this.playerView, this.controlsListener);
        this.playerView.hideController();
        // The mode button is hidden in portrait because only Bottom is used there.
        this.modeButton.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from onCreate, usually before the view exists; then player is null, bindPlayer does
     * nothing and preparation waits for onViewCreated.
     */
    private void bindSource(MediaSource mediaSource, String title) {
        this.mediaSource = mediaSource;
        this.title = title;
        this.updateTitle();
        this.bindPlayer();
    }

    /** Closes the player once: it leaves the screen, and later callbacks see it closed. */
    final void close() {
        // The flag guards against running dismissOnce twice, for example after an ended state and
        // a close tap.
        if (!closed) {
            closed = true;
            dismissOnce();
        }
    }

    // Closes the player and offers to open the media elsewhere.
    private void closeWithError(boolean playbackStarted, Context context) {
        // Closes first, then offers the chooser; a null context, as when the fragment is detached,
        // means the player only closes.
        this.close();
        if (context != null) {
            MediaCategory category;
            OpenRequest request;
            // A download supplies its own category and open request; otherwise both are derived
            // from the URL argument, with the referrer kept for the request.
            if (this.download != null) {
                category = this.download.getMediaCategory();
                request = OpenRequest.fromItem(this.download);
            } else {
                String url = this.getArguments().getString("url");
                category = MediaFormatResolver.getInstance().getTypeFromUri(url, null);
                request = OpenRequest.fromUrl(url).setReferer(this.getArguments().getString("referrer"));
            }

            // The message depends on whether playback had reached ready: an error after start, or
            // an unsupported format before it.
            MediaUtils.openChooser(context, category, request,
                    this.getResources().getString(playbackStarted ? R.string.exo_player_error_open_with : R.string.exo_player_unsupported_open_with));
        }

    }

    /**
     * Re-reads the resources' current configuration; used after the mode changes and once the
     * progress overlay goes away.
     */
    final void applyCurrentConfiguration() {
        this.applyOrientation(this.getResources().getConfiguration());
    }

    final void setPlayWhenReady(boolean playWhenReady) {
        // Runs unless the user paused. Example: focus lost while playing sets focusPaused, so a
        // later gain resumes; a user pause sets paused with focusPaused false, so a gain is
        // ignored.
        if (!this.paused || this.focusPaused) {
            this.player.setPlayWhenReady(playWhenReady);
            // A pause made here is remembered as focusPaused; a play clears it.
            this.focusPaused = !playWhenReady;
            this.paused = false;
        }
    }

    /**
     * The stored value is an ordinal indexed into values(), defaulting to Bottom; the mode button
     * only ever stores 0, 1 or 2.
     */
    static ExoLayoutMode getSavedLayoutMode() {
        return ExoLayoutMode.values()[AppContext.getPreferences(PrefName.EXO_PLAYER).getInt("mode", ExoLayoutMode.Bottom.ordinal())];
    }

    /**
     * No-op without a delegate; otherwise the old container is hidden and dropped so
     * applyOrientation can show another.
     */
    private void detachLayout() {
        if (this.layoutDelegate != null) {
            this.layoutDelegate.detach(this.playerView);
            this.layoutDelegate = null;
            this.layoutContainer.setVisibility(View.GONE);
            this.layoutContainer = null;
        }

    }

    /**
     * The context is captured now, and closing is posted to a Handler on the current thread's
     * looper so it runs after the current call, such as onCreate, has returned. Passing false
     * selects the unsupported-format message.
     */
    final void reportLoadError() {
        final Context context = this.getContext();
        (new Handler()).post(new Runnable() {
            @Override
            public final void run() {
                ExoPlayerFragment.this.closeWithError(false, context);
            }
        });
    }

    private void bindPlayer() {
        // Needs both player and source, so it is called from bindSource and from onViewCreated and
        // does its work only on the second of those calls.
        if(this.player != null && this.mediaSource != null) {
            this.player.prepare(this.mediaSource);
            this.player.setPlayWhenReady(true);
            // Playback starts only if audio focus is granted; otherwise it is prepared but paused.
            if(!this.orientationSensor.requestFocus()) {
                this.player.setPlayWhenReady(false);
            }

            // The overlay is shown for a download not yet kept; tapping it and granting storage
            // permission keeps the file.
            if(this.download != null && !this.download.kept) {
                this.overlayView.setVisibility(View.VISIBLE);
            }
        }

    }

    private void updateTitle() {
        // Skipped until the controls view exists; onViewCreated calls it again.
        if (!TextUtils.isEmpty(this.title) && this.controlsContainer != null) {
            ((TextView)this.controlsContainer.findViewById(R.id.title)).setText(this.title);
        }
    }

    /**
     * Clearing the field makes this run once; the layout is applied here because the player is now
     * ready.
     */
    final void hideProgressOverlay() {
        this.progressOverlay.setVisibility(View.GONE);
        this.progressOverlay = null;
        this.applyCurrentConfiguration();
    }

    /**
     * finished needs a known positive duration and a position at or past it; for example 60000 of
     * 60000 is true, and a duration of zero or less is false. Called from onDestroyView with the
     * live player and again from onDestroy, where the cleared callback makes it a no-op.
     */
    private void saveWatchProgress() {
        if (this.completionCallback != null) {
            long position = this.player == null ? 0L : this.player.getCurrentPosition();
            long duration = this.player == null ? 0L : this.player.getDuration();
            boolean finished = duration > 0L && position >= duration;
            this.completionCallback.onItemChanged(position, finished, this.download);
            this.completionCallback = null;
        }

    }

    @Override
    public final void onVisibilityChange(int visibility) {
        boolean fullscreenActive;
        if (this.systemUiController.uiMode != SystemUiState.DEFAULT) {
            fullscreenActive = true;
        } else {
            fullscreenActive = false;
        }

        if (fullscreenActive) {
            if (visibility == 0) {
                this.systemUiController.enterFullscreenMode();
            } else {
                SystemUiController2 controller = this.systemUiController;
                if (controller.uiMode != SystemUiState.IMMERSIVE) {
                    controller.uiMode = SystemUiState.IMMERSIVE;
                    controller.uiHost.refresh();
                }
            }
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Ignored until the first ready state, which applies the layout itself through
        // hideProgressOverlay.
        if (this.isReady) {
            this.applyOrientation(configuration);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String url = arguments.getString("url");
        int downloadId = arguments.getInt("download");
        // Built once and captured by the streaming runnable below.
        final String userAgent = Util.getUserAgent(this.getContext(), "MediaBrowser");
        if (url == null) {
            Download found = null;
            // Linear search of the download manager's list by id; no match reports a load error.
            Iterator iterator = AppContext.getDownloadManager().downloads.iterator();

            while(iterator.hasNext()) {
                Download candidate = (Download)iterator.next();
                if (candidate.id == downloadId) {
                    found = candidate;
                    break;
                }
            }

            if (found == null) {
                this.reportLoadError();
            } else {
                this.download = found;
                // A completed download plays from its local file; any other state streams from the
                // download's URL.
                if (this.download.getState() == TaskState.COMPLETED) {
                    ResourceUri location = this.download.file;
                    ExoPlayerFragment.SourceErrorCallback listener = this.sourceListener;
                    Context context = AppContext.getContext();
                    this.bindSource(MediaSourceFactory.createSource(location.getUri(),
                            new FileDataSourceFactory(), listener), this.download.getTitle());
                    EventTracker2.post(VideoPlayerAction.PLAY_DOWNLOADED);
                } else {
                    // Provisional title until the stream is bound: the title argument, else a name
                    // taken from the download URL.
                    this.title = this.getArguments().getString("title", fileNameFrom(Uri.parse(this.download.getUrl())));
                    Runnable startStream = new Runnable() {
                        @Override
                        public final void run() {
                            // Checked again because the runnable can run after the player was
                            // closed or the download cleared in onDestroy.
                            if (!ExoPlayerFragment.this.closed && ExoPlayerFragment.this.download != null) {
                                String streamUrl = ExoPlayerFragment.this.download.getDownloadUrl();
                                if (TextUtils.isEmpty(streamUrl)) {
                                    ExoPlayerFragment.this.reportLoadError();
                                } else {
                                    Uri streamUri = Uri.parse(streamUrl);
                                    // The stream sends the download's referrer as a referer header
                                    // and keeps the title argument over the download's own title.
                                    ExoPlayerFragment.this.bindSource(
                                            MediaSourceFactory.createReferrerSource(userAgent,
                                                    streamUri, ExoPlayerFragment.this.download.getReferrer(), ExoPlayerFragment.this.sourceListener),
                                            ExoPlayerFragment.this.getArguments().getString("title", ExoPlayerFragment.this.download.getTitle()));
                                    EventTracker2.post(VideoPlayerAction.PLAY_STREAM);
                                }
                            }

                        }
                    };
                    // When addCallback returns false the runnable is run at once; otherwise it is
                    // left with the download.
                    if (!this.download.addCallback(startStream)) {
                        startStream.run();
                    }
                }
            }
        } else if (TextUtils.isEmpty(url)) {
            this.reportLoadError();
        } else {
            Uri uri = Uri.parse(url);
            String referrer = arguments.getString("referrer");
            String title = this.getArguments().getString("title", fileNameFrom(uri));
            this.bindSource(MediaSourceFactory.createReferrerSource(userAgent, uri,
                    referrer, this.sourceListener), title);
            EventTracker2.post(VideoPlayerAction.PLAY_STREAM);
        }

        // The hosting activity must be a BrowserActivity; its viewportHelper receives the system
        // UI changes.
        this.systemUiController = new SystemUiController2(((BrowserActivity)this.getActivity()).viewportHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.orientationSensor = new AudioFocusController(this.getContext(), new ExoPlayerFragment.PlaybackModeListener());
        this.windowBrightness = new PlayerHost(this.getActivity().getWindow());
        this.volumeController = new SeekGestureHandler(this.getActivity());
        View view = inflater.inflate(R.layout.exo_player_fragment, container, false);
        this.playerView = (SimpleExoPlayerView)view.findViewById(R.id.player_view);
        // The controls live inside playerView, so the title and close button are looked up there.
        this.controlsContainer = (ViewGroup)this.playerView.findViewById(R.id.player_controls);
        this.swipeLayout = (SwipeFrameLayout)view.findViewById(R.id.swipe_layout);
        this.modeButton = (StylingImageView)view.findViewById(R.id.player_mode);
        this.overlayView = view.findViewById(R.id.exo_play_overlay);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaSource != null) {
            this.mediaSource.releaseSource();
            this.mediaSource = null;
        }

        this.systemUiController.exitFullscreenMode();
        this.saveWatchProgress();
        // A download the user did not keep through the overlay is discarded when the player goes
        // away.
        if (this.download != null && !this.download.kept) {
            AppContext.getDownloadManager().discard(this.download);
            this.download = null;
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.playerView.setControllerVisibilityListener(null);
        // The volume is unducked before the handler is dropped, so the volume is not left lowered.
        this.volumeController.setDucked(false);
        this.volumeController = null;
        this.windowBrightness.setBrightness(-1.0F);
        this.windowBrightness = null;
        this.orientationSensor.abandonFocus();
        this.orientationSensor = null;
        // The layout delegate is detached while playerView still has its player.
        this.detachLayout();
        this.player.setPlayWhenReady(false);
        this.saveWatchProgress();
        this.player.removeListener(this.playerListener);
        this.player.release();
        this.player = null;
        // Reset so a recreated view waits for the next player's first ready state before laying
        // out.
        this.isReady = false;
        this.systemUiController.exitFullscreenMode();
    }

    @Override
    public final void onPause() {
        this.orientationSensor.abandonFocus();
        this.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.orientationSensor.requestFocus();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
        this.player = ExoPlayerFactory.newSimpleInstance(this.getContext(), trackSelector);
        this.player.addListener(this.playerListener);
        this.playerView.setPlayer(this.player);
        this.playerView.setControllerVisibilityListener(this);
        this.updateTitle();
        this.bindPlayer();
        this.modeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ExoLayoutMode current = ExoPlayerFragment.getSavedLayoutMode();
                ExoLayoutMode[] modes = ExoLayoutMode.values();
                // Cycles through the modes by ordinal: RightHanded (2) gives (2 + 1) % 3 = 0,
                // Bottom. The new mode is applied at once.
                AppContext.getPreferences(PrefName.EXO_PLAYER).edit().putInt("mode", modes[(current.ordinal()+1)%3].ordinal()).apply();
                ExoPlayerFragment.this.applyCurrentConfiguration();
                EventTracker2.post(VideoPlayerAction.MODE_CHANGED);
            }
        });
        this.overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // On grant the overlay is hidden for good and the download is marked kept, so
                // onDestroy will not discard it; on denial the overlay stays.
                AppContext.getPermissionManager().requestStoragePermission(new PermissionCallbackAdapter() {
                    @Override
                    public final void onResult(boolean granted) {
                        if(granted) {
                            ExoPlayerFragment.this.overlayView.setOnClickListener(null);
                            ExoPlayerFragment.this.overlayView.setVisibility(View.GONE);
                            if (ExoPlayerFragment.this.download != null) {
                                ExoPlayerFragment.this.download.setKept(true);
                                AppContext.getDownloadManager().update(ExoPlayerFragment.this.download, true);
                            }
                        }

                    }
                });
            }
        });
        this.controlsContainer.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                ExoPlayerFragment.this.close();
            }
        });
        this.progressOverlay = view.findViewById(R.id.progress_overlay);
        // If the player already reached ready before this point, the overlay is hidden now, since
        // the ready callback found it null.
        if (this.isReady) {
            this.hideProgressOverlay();
        }

    }

    /**
     * Maps focus states onto playback: GAINED plays, CAN_DUCK plays with ducked volume, LOST
     * pauses, and any other state is ignored. Playback goes through setPlayWhenReady so a user
     * pause is not undone.
     */
    private class PlaybackModeListener implements AudioFocusListener {
        private PlaybackModeListener() {
        }

        @Override
        public final void onFocusChanged(int state) {
            boolean play = true;
            boolean duck = false;
            switch(state) {
                case AudioFocusState.GAINED:
                    break;
                case AudioFocusState.CAN_DUCK:
                    duck = true;
                    break;
                case AudioFocusState.LOST:
                    play = false;
                    break;
                default:
                    return;
            }

            ExoPlayerFragment.this.setPlayWhenReady(play);
            ExoPlayerFragment.this.volumeController.setDucked(duck);
        }
    }

    /**
     * Forwards each one-handed control event to the event tracker; it is static and uses no
     * fragment state.
     */
    private static class ExoAnalyticsListener implements OneHandedListener {
        private ExoAnalyticsListener() {
        }

        @Override
        public final void onControlsShown() {
            EventTracker2.post(VideoPlayerAction.CONTROLS_SHOWN);
        }

        @Override
        public final void onControlsHidden() {
            EventTracker2.post(VideoPlayerAction.CONTROLS_HIDDEN);
        }

        @Override
        public final void onSeekStarted() {
            EventTracker2.post(VideoPlayerAction.SEEK_STARTED);
        }

        @Override
        public final void onSeekEnded() {
            EventTracker2.post(VideoPlayerAction.SEEK_ENDED);
        }
    }

    /**
     * Player errors close the player, with a message chosen by isReady; state changes drive
     * readiness, pause tracking and closing at the end.
     */
    private class ExoPlayerEventListener extends NoOpPlayerListener {
        private ExoPlayerEventListener() {
        }

        @Override
        public final void onPlayerError(ExoPlaybackException error) {
            Context context = ExoPlayerFragment.this.getContext();
            ExoPlayerFragment.this.closeWithError(ExoPlayerFragment.this.isReady, context);
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Any pause, by the user or by focus, marks paused; playing again clears focusPaused,
            // so only a fresh focus loss can set it.
            ExoPlayerFragment.this.paused = !playWhenReady;
            if (playWhenReady) {
                ExoPlayerFragment.this.focusPaused = false;
            }
            switch(playbackState) {
                // Ready: the first time, apply a pending seek and remove the progress overlay.
                case Player.STATE_READY:
                    if (!ExoPlayerFragment.this.isReady) {
                        ExoPlayerFragment.this.isReady = true;
                        // The pending seek is applied once and zeroed, so later ready states after
                        // buffering or user seeks leave the position alone.
                        if (ExoPlayerFragment.this.seekPosition > 0L) {
                            ExoPlayerFragment.this.player.seekTo(ExoPlayerFragment.this.seekPosition);
                            ExoPlayerFragment.this.seekPosition = 0L;
                        }

                        if (ExoPlayerFragment.this.progressOverlay != null) {
                            ExoPlayerFragment.this.hideProgressOverlay();
                        }
                    }

                    // Reported on every ready state, not just the first.
                    if (ExoPlayerFragment.this.playbackListener != null) {
                        ExoPlayerFragment.this.playbackListener.onResult(MediaCategory.VIDEO, playWhenReady);
                    }
                    break;
                // Ended: reports stop and closes the player.
                case Player.STATE_ENDED:
                    if (ExoPlayerFragment.this.playbackListener != null) {
                        ExoPlayerFragment.this.playbackListener.onResult(MediaCategory.VIDEO, false);
                    }

                    if (!ExoPlayerFragment.this.closed) {
                        ExoPlayerFragment.this.close();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Load errors from the extractor source take the same deferred close as other load failures,
     * with the unsupported-format message.
     */
    final class SourceErrorCallback implements ExtractorMediaSource.EventListener {
        @Override
        public final void onLoadError() {
            ExoPlayerFragment.this.reportLoadError();
        }
    }
}
