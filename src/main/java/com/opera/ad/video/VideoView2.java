/*
 * Plays a video URL into a Surface made from a SurfaceTexture, over a black FrameLayout cover, and
 * keeps playback state and screen mode as integer codes. setUp stores the URL and gets the
 * AudioManager. When the first SurfaceTexture becomes available, prepareAndPlay registers the
 * listeners, sets the data source and surface, and starts the player. exitPlayer saves the play
 * position through AdStorage and returns to normal screen mode. Then release gives up audio focus
 * and frees the player, surface and texture, resetting the state to idle.
 */
package com.opera.ad.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.ad.listener.BufferingListener;
import com.opera.ad.listener.CompletionListener;
import com.opera.ad.listener.ErrorListener;
import com.opera.ad.listener.InfoListener;
import com.opera.ad.listener.PlayerControl;
import com.opera.ad.listener.PreparedListener;
import com.opera.ad.listener.SeekListener;
import com.opera.ad.util.AdStorage;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.Logger;
import com.opera.ad.view.AspectRatioTextureView;

import java.io.IOException;

public class VideoView2 extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = VideoView2.class.getSimpleName();

    private Context context;
    private AspectRatioTextureView textureView;
    private FrameLayout blackCover;
    /**
     * Kept across surface callbacks so that a later available texture is swapped for this one
     * instead of restarting playback.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Created lazily from surfaceTexture in prepareAndPlay and reused on later calls until release
     * nulls it.
     */
    private Surface surface;
    private PlayerControl player;
    private String url;
    private AudioManager audioManager;
    private int bufferPercentage;
    // 0: idle, 1: preparing
    private int playState = 0;
    // 10: normal, 11: full screen, 12: tiny screen
    private int screenMode = 10;
    private boolean autoPlay = true; //if auto play
    /**
     * Each listener field is an empty implementation of its interface, registered with the player
     * in prepareAndPlay.
     */
    private PreparedListener preparedListener = new PreparedListener() {

    };
    private InfoListener infoListener = new InfoListener() {

    };
    private ErrorListener errorListener = new ErrorListener() {

    };
    private BufferingListener bufferingListener = new BufferingListener() {

    };
    private SeekListener seekListener = new SeekListener() {

    };
    private CompletionListener completionListener = new CompletionListener() {

    };

    /**
     * Delegates with null attributes so that both constructors run initView.
     */
    public VideoView2(Context context) {
        this(context, null);
    }

    public VideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Adds a full-size black cover as a child, which the screen-mode exit methods move back into
     * this view. Also fetches the AudioManager from the application context.
     */
    private void initView() {
        blackCover = new FrameLayout(context);
        blackCover.setBackgroundColor(Color.BLACK);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(blackCover, layoutParams);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Needs surfaceTexture to be set already, because the Surface is built from it;
     * onSurfaceTextureAvailable calls it only for the first texture.
     */
    private void prepareAndPlay() {
        // Keeps the screen awake while the cover is shown.
        blackCover.setKeepScreenOn(true);
        player.addPreparedListener(preparedListener);
        player.addInfoListener(infoListener);
        player.addErrorListener(errorListener);
        player.addBufferingListener(bufferingListener);
        player.addSeekListener(seekListener);
        player.addCompletionListener(completionListener);
        try {
            // The data source is opened with the application context rather than the view's
            // context.
            player.setDataSource(context.getApplicationContext(), Uri.parse(url));
            // Reuses an existing Surface, so the same texture is not wrapped twice.
            if (surface == null)
                surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            player.start();
            // Reached only when start returns without throwing. On IOException the state is left
            // as it was, and the error is reported and logged.
            playState = 1;
            Logger.verbose(TAG, "STATE_PREPARING");
        } catch (IOException e) {
            ErrorReporter.report(e);
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * State code 5 means playing; the other query methods read 6 as paused, 3 as preparing, 4 as
     * buffering and 7 as completed.
     */
    public boolean isPlaying() {
        return playState == 5;
    }

    public boolean isPaused() {
        return playState == 6;
    }

    public boolean isPreparing() {
        return playState == 3;
    }

    public boolean isBuffering() {
        return playState == 4;
    }

    public boolean isCompleted() {
        return playState == 7;
    }

    /**
     * Screen mode 11 is full screen, 12 is tiny and 10 is normal.
     */
    public boolean isFullScreen() {
        return screenMode == 11;
    }

    public boolean isTinyScreen() {
        return screenMode == 12;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * Returns 0 when no player is held, for example after release.
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Both volume getters use the music stream and return 0 once release has cleared audioManager.
     */
    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * Acts only in full-screen mode. It shows the system UI, forces portrait, moves the black
     * cover from the activity content view back into this view, and returns true. In any other
     * mode it returns false and changes nothing.
     */
    public boolean exitFullScreen() {
        if (screenMode == 11) {
            AdStorage.showSystemUi(context);
            AdStorage.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = (ViewGroup) AdStorage.getActivity(context).findViewById(android.R.id.content);
            contentView.removeView(blackCover);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(blackCover, layoutParams);
            screenMode = 10;
            Logger.verbose(TAG, "MODE_NORMAL");
            return true;
        }
        return false;
    }

    /**
     * Does the same cover move as exitFullScreen, without touching system UI or orientation.
     */
    public boolean exitTinyScreen() {
        if (screenMode == 12) {
            ViewGroup contentView = (ViewGroup) AdStorage.getActivity(context).findViewById(android.R.id.content);
            contentView.removeView(blackCover);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(blackCover, layoutParams);
            screenMode = 10;
            Logger.verbose(TAG, "MODE_NORMAL");
            return true;
        }
        return false;
    }

    /**
     * Frees resources in order: audio focus, player, texture view, surface, then texture. Each
     * reference is nulled, so a second call skips it. Afterwards the position and volume getters
     * return 0.
     */
    public void release() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        blackCover.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            // Nulling the texture lets the next available texture start playback again through
            // prepareAndPlay.
            surfaceTexture = null;
        }
        playState = 0;
    }

    /**
     * 退出播放器
     */
    public void exitPlayer() {
        // Saves the current position while a session is active, and 0 after completion so the next
        // play starts from the beginning. In idle state nothing is saved. For example, pausing at
        // 12000 ms saves 12000.
        if (isPreparing() || isPlaying() || isPaused() || isBuffering())
            AdStorage.savePlayPosition(context, url, getCurrentPosition());
        else if (isCompleted())
            AdStorage.savePlayPosition(context, url, 0);
        if (isFullScreen())
            exitFullScreen();
        if (isTinyScreen())
            exitTinyScreen();
        // Forces normal mode even when neither exit method matched.
        screenMode = 10;
        release();
    }

    /**
     * The first texture starts playback. A later one is swapped for the saved texture on the
     * texture view, so the existing surface keeps being used.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            prepareAndPlay();
        } else {
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * Returns false while a texture is held, so the system does not release it and it can be
     * reattached. Returns true once release has cleared it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Only records the URL; playback starts when the surface becomes available. Fetches the
     * AudioManager again if release cleared it.
     */
    public void setUp(String url) {
        this.url = url;
        if (audioManager == null)
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Sets the music stream volume with flags 0, so no volume UI is shown. Does nothing after
     * release.
     */
    public void setVolume(int volume) {
        if (audioManager != null)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
