/*
 * Shows one gallery video. It downloads the file into FileCache, plays it in a looping MediaPlayer
 * drawn on the VideoView's texture, and keeps a loading view and a thumbnail in step with a
 * playback state. The state moves from IDLE to DOWNLOADING through loadVideo, to READY once the
 * file is available, and between PLAYING and PAUSED as the page is activated and deactivated. A
 * player is prepared once both a cached file and a surface texture exist, by whichever of the
 * cache callback or the texture callback finds both. Errors from preparation, the cache or the
 * player all end in onPlaybackError.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.startpage.imagegallery.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

final class VideoFragment extends PageItem {
    /**
     * Null while no player exists; preparePlayer creates it and releasePlayer clears it.
     */
    MediaPlayer player;
    /**
     * A PlaybackState2 value, changed through setState; reset and texture destruction write 0
     * directly, which skips the view updates.
     */
    int state;
    Surface surface;
    /**
     * True while the page is activated; onPrepared starts playback only when it is set.
     */
    boolean resumed;
    VideoView videoView;
    private View rootView;
    private LoadingView loadingView;
    private AsyncImageView thumbnailView;

    private LoadingPlaceholder loadingState;

    /**
     * When a texture becomes available with no player yet and the file already cached, a player is
     * prepared at once.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (player != null) {
                return;
            }
            File cachedFile = FileCache.getInstance().getCachedFile(getUrl());
            if (cachedFile != null) {
                preparePlayer(surfaceTexture, cachedFile);
            }
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true lets the TextureView release the texture itself; the player and
            // surface that draw into it are released first.
            releasePlayer();
            state = 0;
            return true;
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
    };
    final VideoPlayerListener playerListener = new VideoPlayerListener(this);
    /**
     * Receives the download result from loadVideo.
     */
    private final CacheCallback playbackCallback = new CacheCallback() {
        @Override
        public final void onSuccess(File file) {
            // READY is set before preparing; if no texture exists yet, onSurfaceTextureAvailable
            // prepares later from the cached file.
            restartVideo();
            SurfaceTexture surfaceTexture = videoView.getSurfaceTexture();
            if (surfaceTexture != null) {
                preparePlayer(surfaceTexture, file);
            }
        }

        @Override
        public final void onFailure() {
            // Shows the retry affordance, then shows a toast, releases any player and returns to
            // IDLE.
            showRetry();
            onPlaybackError();
        }
    };
    private boolean autoPlay;

    VideoFragment(ItemCallback itemCallback, NavigationListener navigationListener, GalleryImage galleryImage, boolean z) {
        super(itemCallback, navigationListener, galleryImage);
        autoPlay = z;
    }

    // Sets up a looping player that renders the cached file onto the given texture.
    private void preparePlayer(SurfaceTexture surfaceTexture, File file) {
        // The Surface is created before the try, so after a failed preparation onPlaybackError
        // still releases it.
        surface = new Surface(surfaceTexture);
        FileInputStream fileInputStream = null;
        try {
            setState(PlaybackState2.READY);
            player = new MediaPlayer();
            fileInputStream = new FileInputStream(file);
            player.setDataSource(fileInputStream.getFD());
            player.setSurface(surface);
            player.setOnErrorListener(playerListener);
            player.setOnPreparedListener(playerListener);
            player.setOnVideoSizeChangedListener(videoView);
            player.setLooping(true);
            // Preparation is asynchronous. VideoPlayerListener.onPrepared starts playback only if
            // the page is resumed; otherwise the state stays READY until onActivate.
            player.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            onPlaybackError();
        } finally {
            // setDataSource with a file descriptor lets the caller close it once the call returns.
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * hidden true pauses only a PLAYING player; false starts playback from PAUSED or READY. With
     * no player nothing changes, so activation during DOWNLOADING waits for onPrepared.
     */
    private void updatePlayback(boolean hidden) {
        if (player != null) {
            if (hidden) {
                if (state == PlaybackState2.PLAYING) {
                    setState(PlaybackState2.PAUSED);
                    player.pause();
                }
            } else if (state == PlaybackState2.PAUSED || state == PlaybackState2.READY) {
                startPlayback();
            }
        }
    }

    /**
     * With the network state ready, no active network fails at once, a cached file succeeds
     * synchronously, and otherwise a CacheRequest runs on the task runner. If the network state is
     * not ready, the request is queued on the cache's pending list instead, and that list is
     * created on first use.
     */
    final void loadVideo() {
        setState(PlaybackState2.DOWNLOADING);
        FileCache fileCache = FileCache.getInstance();
        String url = getUrl();
        CacheCallback cacheCallback = playbackCallback;
        // The cache's notify task is added to the network listeners on every call.
        NetworkState2.addListener(fileCache.notifyTask);
        if (NetworkState2.isReady(true)) {
            if (NetworkState2.getActiveNetwork(true) == null) {
                cacheCallback.onFailure();
            } else {
                File cachedFile = FileCache.getCachedFile(url);
                if (cachedFile != null) {
                    cacheCallback.onSuccess(cachedFile);
                } else {
                    AppContext.getTaskRunner().submit(new CacheRequest(fileCache, url, cacheCallback));
                }
            }
        } else {
            if (fileCache.pendingDownloads == null) {
                fileCache.pendingDownloads = new ArrayList<>();
            }
            fileCache.pendingDownloads.add(new CacheRequest(fileCache, url, cacheCallback));
        }
    }

    /**
     * Used both when the file was already cached and after a finished download.
     */
    final void restartVideo() {
        onLoaded();
        setState(PlaybackState2.READY);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // setState uses loadingView, loadingState and thumbnailView, so they are assigned here
        // before the first setState below; calling setState before createView would fail.
        rootView = super.createView(layoutInflater, viewGroup);
        videoView = (VideoView) rootView.findViewById(R.id.video_card_video);
        videoView.setSurfaceTextureListener(surfaceListener);
        loadingState = new LoadingPlaceholder();
        LoadingPlaceholder loadingPlaceholder = loadingState;
        Drawable drawable = ColorCompat.getDrawable(rootView.getContext(), R.drawable.opera_ic_video);
        // The placeholder has no icon URL and falls back to the video drawable.
        loadingPlaceholder.iconUrl = null;
        loadingPlaceholder.fallbackDrawable = drawable;
        loadingView = (LoadingView) rootView.findViewById(R.id.video_fragment_loading);
        loadingView.setLoadingAnimation(loadingState);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loadVideo();
            }
        });
        thumbnailView = (AsyncImageView) rootView.findViewById(R.id.widget_favorite_icon);
        thumbnailView.loadImage(item.thumbnailUrl.toString(), 0);
        // A cached file skips the download and goes straight to READY; otherwise the state is IDLE
        // and a download starts only when autoPlay was requested.
        if (FileCache.getInstance().getCachedFile(getUrl()) != null) {
            restartVideo();
        } else {
            setState(PlaybackState2.IDLE);
            if (autoPlay) {
                loadVideo();
            }
        }
        return rootView;
    }

    @Override
    public final void reset() {
        super.reset();
        // Writes 0 without setState, so the views are not updated here.
        state = 0;
    }

    /**
     * Does nothing when the new state equals the current one. IDLE enables the loading view and
     * shows the placeholder, DOWNLOADING disables it and shows the loading animation, and PLAYING
     * hides it; READY and PAUSED change only the thumbnail.
     */
    final void setState(int state) {
        int visibility = View.VISIBLE;
        if (this.state != state) {
            loadingView.setEnabled(state == PlaybackState2.IDLE);
            if (state == PlaybackState2.IDLE) {
                loadingView.setEnabled(true);
                loadingState.layoutAndShow();
            } else if (state == PlaybackState2.DOWNLOADING) {
                loadingView.setEnabled(false);
                loadingView.showLoading(false);
            } else if (state == PlaybackState2.PLAYING) {
                loadingView.hideLoading(true, true);
            }
            AsyncImageView asyncImageView = thumbnailView;
            // The thumbnail is hidden only while PLAYING; every other state shows it.
            if (state == PlaybackState2.PLAYING) {
                visibility = View.GONE;
            }
            asyncImageView.setVisibility(visibility);
            this.state = state;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    protected final void bindContent() {
    }

    @Override
    public final void onActivate() {
        // resumed is set first, so a player whose preparation finishes later also starts.
        resumed = true;
        updatePlayback(false);
    }

    @Override
    public final void onDeactivate() {
        resumed = false;
        updatePlayback(true);
    }

    @Override
    public final String getUrl() {
        return item.videoUrl.toString();
    }

    final void onPlaybackError() {
        // Needs rootView from createView for the toast's context.
        Toast.makeText(rootView.getContext(), R.string.video_playback_error, Toast.LENGTH_SHORT).show();
        releasePlayer();
        setState(PlaybackState2.IDLE);
    }

    final void releasePlayer() {
        // stop comes before release, and both fields are nulled, so repeated calls do nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Needs a non-null player. On a first start PLAYING is set only when the first frame is drawn
     * (info code 3), so the thumbnail stays until there is video; a resume from PAUSED sets it at once.
     */
    final void startPlayback() {
        if (state == PlaybackState2.PAUSED) {
            player.start();
            setState(PlaybackState2.PLAYING);
            return;
        }
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
                if (i == 3) {
                    // The listener removes itself so later info events leave the state alone.
                    player.setOnInfoListener(null);
                    setState(PlaybackState2.PLAYING);
                }
                return false;
            }
        });
        player.start();
    }
}
