/*
 * Shows a thumbnail over a texture view, binds an externally supplied VideoPlayer to that
 * texture's surface, and keeps optional VideoControls in step with the player. setMediaPlayer
 * binds a player and sets the controls' state from connectivity and the player's condition.
 * setControls installs a listener through which the controls call play, pause, seek and state
 * queries back into this view. play runs only after acquiring a PlaybackGuard, which pause(false),
 * reset and release give up; release also unbinds and frees the player.
 */
package com.opera.android.news.social.widget;

import com.opera.android.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.ResizingTextureView;
import com.opera.android.custom_views.AsyncImageView;

import unnamed.AppContext;
import unnamed.ControlsFader;
import unnamed.PlaybackGuard;
import unnamed.PlaybackState;
import unnamed.StopWatch;
import unnamed.VideoAttributes;
import unnamed.VideoControls;
import unnamed.VideoGestureListener;
import unnamed.VideoListener;
import unnamed.VideoPlayer;

public class VideoView extends RelativeLayout {
    private static final String TAG = VideoView.class.getSimpleName();

    public AudioManager audioManager;

    public VideoControls controls;
    public AsyncImageView thumbnail;
    public ResizingTextureView textureView;
    public VideoPlayer mediaPlayer;

    protected boolean autoPlay;
    /**
     * Offset in milliseconds added to every position that getPosition reports.
     */
    protected long position;
    /**
     * When 0 or more, getDuration returns this instead of the player's duration; -1 turns that
     * off.
     */
    protected long seekPosition;
    /**
     * Makes getPosition use elapsedTimer instead of the player's current position.
     */
    protected boolean useTimer;
    protected StopWatch elapsedTimer;
    /**
     * play proceeds only after tryAcquire succeeds; pause(false), reset, stop and release give the
     * guard up.
     */
    protected PlaybackGuard playbackGuard;
    /**
     * Installed as the player's listener in setMediaPlayer, and asked to show the thumbnail on
     * release, on completion and while a player is still preparing.
     */
    protected ControlsFader stateListener;
    /**
     * Checked on detach; true pauses playback and releases the guard.
     */
    protected boolean pauseOnDetach;
    public boolean controlsEnabled;
    protected boolean shouldResume;

    /**
     * All four constructors set the same defaults before initView, so a change to one default has
     * to be made in each of them.
     */
    public VideoView(final Context context) {
        super(context);
        position = 0L;
        seekPosition = -1L;
        useTimer = false;
        autoPlay = true;
        elapsedTimer = new StopWatch();
        playbackGuard = new PlaybackGuard(this);
        stateListener = new ControlsFader(this);
        pauseOnDetach = true;
        controlsEnabled = true;
        shouldResume = true;
        initView(context, null);
    }

    public VideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        position = 0L;
        seekPosition = -1L;
        useTimer = false;
        autoPlay = true;
        elapsedTimer = new StopWatch();
        playbackGuard = new PlaybackGuard(this);
        stateListener = new ControlsFader(this);
        pauseOnDetach = true;
        controlsEnabled = true;
        shouldResume = true;
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        position = 0L;
        seekPosition = -1L;
        useTimer = false;
        autoPlay = true;
        elapsedTimer = new StopWatch();
        playbackGuard = new PlaybackGuard(this);
        stateListener = new ControlsFader(this);
        pauseOnDetach = true;
        controlsEnabled = true;
        shouldResume = true;
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        position = 0L;
        seekPosition = -1L;
        useTimer = false;
        autoPlay = true;
        elapsedTimer = new StopWatch();
        playbackGuard = new PlaybackGuard(this);
        stateListener = new ControlsFader(this);
        pauseOnDetach = true;
        controlsEnabled = true;
        shouldResume = true;
        initView(context, attrs);
    }

    /**
     * Skipped in edit mode, which leaves thumbnail and textureView null. Otherwise it inflates
     * video_view into this layout, finds the thumbnail and texture view, and passes the XML scale
     * mode and measure flag to the texture view only when they were set.
     */
    private void initView(final Context context, final AttributeSet attrs) {
        if (!isInEditMode()) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            final VideoAttributes attributes = new VideoAttributes(this, context, attrs);
            inflate(context, R.layout.video_view, this);
            thumbnail = (AsyncImageView) findViewById(R.id.exomedia_video_thumb);
            textureView = (ResizingTextureView) findViewById(R.id.exomedia_video_texture_view);
            stateListener = new ControlsFader(this);
            if (attributes.scaleMode != 0) {
                final int resizeMode = attributes.scaleMode;
                textureView.a(resizeMode);
            }
            if (attributes.measureBasedOnAspectRatio != null) {
                final boolean measureBasedOnAspectRatio = attributes.measureBasedOnAspectRatio;
                textureView.a(measureBasedOnAspectRatio);
            }
        }
    }

    /**
     * Stops the player but keeps it bound, unlike release, and puts the controls into RESET.
     */
    private void resetState() {
        playbackGuard.release();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        setKeepScreenOn(false);
        if (controls != null) {
            controls.setState(PlaybackState.RESET);
        }
    }

    /**
     * With a player bound, this releases the guard, pauses, shows the thumbnail and unhooks the
     * surface listener. It then releases the player, clears the listener slot that setMediaPlayer
     * filled, and drops the reference. Controls are detached even when no player was bound.
     */
    public final void release() {
        if (mediaPlayer != null) {
            playbackGuard.release();
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            setKeepScreenOn(false);
            if (controls != null) {
                controls.setState(PlaybackState.IDLE);
            }
            stateListener.onThumbnailVisibilityChanged(true);
            textureView.setSurfaceTextureListener(null);
            mediaPlayer.release();
            mediaPlayer.getListenerHolder().listener = null;
            mediaPlayer = null;
        }
        if (controls != null) {
            controls.detach();
        }
    }

    /** Plays the video again from its start. */
    public final void replay() {
        // Controls show SEEKING, then PLAYING if play acquires the guard and the network is
        // connected.
        seekTo(0L);
        play();
    }

    /**
     * Controls are put into SEEKING even when no player is bound.
     */
    public final void seekTo(final long ms) {
        if (controls != null) {
            controls.setState(PlaybackState.SEEKING);
        }
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    /**
     * Does nothing for the player already bound. The surface is set now if the texture is
     * available, otherwise when onSurfaceTextureAvailable fires. With controls: offline gives
     * NO_NETWORK. A completed or preparing player gets requestPlay when wasPreparing and newSource
     * are both true, else COMPLETED, or REQUESTED with the thumbnail. Otherwise controls mirror
     * the player, and a new source plays. Duration is pushed last.
     */
    public final void setMediaPlayer(final VideoPlayer player, final boolean wasPreparing, final boolean newSource) {
        if (mediaPlayer != player) {
            mediaPlayer = player;
            if (textureView.getSurfaceTexture() != null && textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public final void onSurfaceTextureAvailable(final SurfaceTexture st, final int width, final int height) {
                    player.setSurface(new Surface(st));
                }

                @Override
                public final void onSurfaceTextureSizeChanged(final SurfaceTexture st, final int width, final int height) {
                    // empty
                }

                @Override
                public final boolean onSurfaceTextureDestroyed(final SurfaceTexture st) {
                    st.release();
                    return true;
                }

                @Override
                public final void onSurfaceTextureUpdated(final SurfaceTexture st) {
                    // empty
                }
            });
            player.getListenerHolder().listener = stateListener;
            if (controls != null) {
                if (!AppContext.getConnectionState().isConnected()) {
                    controls.attach();
                    controls.setState(PlaybackState.NO_NETWORK);
                } else if (player.isCompleted()) {
                    if (wasPreparing && newSource) {
                        requestPlay();
                    } else {
                        onCompletion();
                    }
                    controls.attach();
                } else if (player.isPreparing()) {
                    if (wasPreparing && newSource) {
                        requestPlay();
                    } else {
                        if (controls != null) {
                            controls.setState(PlaybackState.REQUESTED);
                        }
                        stateListener.onThumbnailVisibilityChanged(true);
                    }
                    controls.attach();
                } else {
                    controls.attach();
                    if (player.isPlaying()) {
                        controls.setState(PlaybackState.PLAYING);
                    } else if (player.isPaused()) {
                        controls.setState(PlaybackState.PAUSED);
                    } else {
                        controls.setState(PlaybackState.IDLE);
                    }
                    if (newSource) {
                        play();
                    }
                }
                controls.setDuration(player.getDuration());
            }
        }
    }

    public final void loadThumbnail(final String URL) {
        if (thumbnail != null) {
            // Cleared first so the previous image does not stay visible while the new one loads.
            thumbnail.clearImage();
            thumbnail.loadImage(URL, 4096);
        }
    }

    public final void loadThumbnail(final String URL, final ImageView.ScaleType scale) {
        if (thumbnail != null) {
            thumbnail.clearImage();
            thumbnail.loadImage(URL, 4096);
            thumbnail.setScaleType(scale);
        }
    }

    /**
     * Attaches the given controls to this view and lets them drive playback.
     *
     * @param controller The control implementation
     */
    public final void setControls(final VideoControls controller) {
        // The listener lets the controls drive this view; its seeking flag is true between
        // onSeekStarted and onSeekEnded and makes getPlaybackState report SEEKING.
        controller.setVideoListener(new VideoListener() {
            private boolean seeking;

            {
                seeking = false;
            }

            @Override
            public final void onPlayRequested() {
                play();
            }

            @Override
            public final void onSeekEnded(final long time) {
                seeking = false;
                seekTo(time);
            }

            @Override
            public final void onPauseRequested() {
                onPause();
            }

            @Override
            public final void onResumeRequested() {
                requestPlay();
            }

            @Override
            public final void onSeekStarted() {
                seeking = true;
            }

            @Override
            public final boolean isPaused() {
                return mediaPlayer == null ? false : mediaPlayer.isPaused();
            }

            @Override
            public final boolean isPlaying() {
                return mediaPlayer == null ? false : mediaPlayer.isPlaying();
            }

            @Override
            public final int getPlaybackState() {
                // Checks run in order, so COMPLETED outranks SEEKING, which outranks PLAYING and
                // PAUSED. IDLE covers both no player and a player in none of those states.
                return mediaPlayer == null ? PlaybackState.IDLE
                        : mediaPlayer.isCompleted() ? PlaybackState.COMPLETED
                        : seeking ? PlaybackState.SEEKING
                        : mediaPlayer.isPlaying() ? PlaybackState.PLAYING
                        : mediaPlayer.isPaused() ? PlaybackState.PAUSED
                        : PlaybackState.IDLE;
            }

            @Override
            public final long getPosition() {
                return VideoView.this.getPosition();
            }

            @Override
            public final long getDuration() {
                return VideoView.this.getDuration();
            }

            @Override
            public final int getBufferPercentage() {
                return VideoView.this.getBufferPercentage();
            }

        });
        if (controls != null && controls != controller) {
            controls.detach();
        }
        // The old controls view is removed even when the same controller is passed again, and it
        // is then added back below.
        if (controls instanceof View) {
            removeView((View) controls);
        }
        controls = controller;
        if (controls instanceof View) {
            addView((View) controls);
        }

        final VideoGestureListener listener = new VideoGestureListener(this, getContext());
        // Routes touches on this view and on the texture view to a VideoGestureListener.
        setOnTouchListener(this.controls == null ? null : listener);
    }

    /**
     * keepGuard true pauses without releasing the playback guard; either way the screen may sleep
     * and the controls show PAUSED.
     */
    public final void pause(final boolean keepGuard) {
        if (!keepGuard) {
            playbackGuard.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        setKeepScreenOn(false);
        if (controls != null) {
            controls.setState(PlaybackState.PAUSED);
        }
    }

    public final boolean setVolume(final float volume) {
        return mediaPlayer == null ? false : mediaPlayer.setVolume(volume);
    }

    public final boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    /**
     * No-op when the guard cannot be acquired. Offline, only the controls change, to NO_NETWORK.
     * Online, a completed or preparing player gets tryPlay, an idle or paused one gets play, and a
     * playing one is left alone. The screen is kept on and the controls show PLAYING, even without
     * a player.
     */
    public final void play() {
        if (playbackGuard.tryAcquire()) {
            if (!AppContext.getConnectionState().isConnected()) {
                if (controls != null) {
                    controls.setState(PlaybackState.NO_NETWORK);
                }
            } else {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isCompleted() && !mediaPlayer.isPreparing()) {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.play();
                        }
                    } else {
                        mediaPlayer.tryPlay();
                    }
                }
                setKeepScreenOn(true);
                if (controls != null) {
                    controls.setState(PlaybackState.PLAYING);
                }
            }
        }
    }

    public final void onPause() {
        pause(false);
    }

    public final void stop() {
        resetState();
    }

    public final boolean requestPlay() {
        boolean result;
        // Returns true only when a player is bound, its tryPlay returns true and the network is
        // connected. tryPlay runs before the connectivity check, so it is called even when
        // offline; every false result shows NO_NETWORK.
        if (mediaPlayer != null && mediaPlayer.tryPlay()) {
            if (AppContext.getConnectionState().isConnected()) {
                result = true;
                if (controls != null) {
                    controls.setState(PlaybackState.REQUESTED);
                }
            } else {
                result = false;
                if (controls != null) {
                    controls.setState(PlaybackState.NO_NETWORK);
                }
            }
        } else {
            result = false;
            if (controls != null) {
                controls.setState(PlaybackState.NO_NETWORK);
            }
        }
        return result;
    }

    public final void onCompletion() {
        if (controls != null) {
            controls.setState(PlaybackState.COMPLETED);
        }
        stateListener.onThumbnailVisibilityChanged(true);
    }

    public final long getDuration() {
        // Example: seekPosition -1 with a bound player returns the player's duration, and with no
        // player returns 0.
        return seekPosition >= 0 ? seekPosition : mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    public final long getPosition() {
        // Example: position 5000 and a player at 2000 ms give 7000; with useTimer, the stopwatch's
        // elapsed time is added instead.
        return useTimer ? position + elapsedTimer.getElapsedMillis() : mediaPlayer == null ? position : position + mediaPlayer.getCurrentPosition();
    }

    public final int getBufferPercentage() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBufferPercentage();
    }


    public final void reset() {
        resetState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching pauses with the guard released, unless pauseOnDetach is false or the layout
        // editor is rendering.
        if (!isInEditMode() && pauseOnDetach) {
            pause(false);
        }
    }

    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        // The texture view gets the listener too, so touches on the video reach it; textureView
        // must already be set by initView.
        textureView.setOnTouchListener(listener);
        super.setOnTouchListener(listener);
    }
}
