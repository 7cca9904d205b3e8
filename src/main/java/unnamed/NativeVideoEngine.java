package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;

/**
 * The engine that plays with the video library (through the app's VideoPlayer).
 */
public final class NativeVideoEngine extends TextureVideoEngine {
    /** Makes the engine's players; without one the engine makes them itself. */
    public PlayerFactory factory;
    private VideoPlayer player;

    private final PlayerCallbacks callbacks = new PlayerCallbacks() {
        @Override
        public void onPrepared() {
            setState(PlayerState.STARTED);
            notifyProgress();
            if (autoPlay) {
                play();
            }
        }

        @Override
        public void onPlayStateChanged() {
            if (player != null && player.isPrepared()) {
                setState(player.isPlayRequested() ? PlayerState.PLAYING : PlayerState.PAUSED);
            }
        }

        @Override
        public void onCompleted() {
            setState(PlayerState.COMPLETE);
        }

        @Override
        public void onError(PlaybackError error) {
            setState(PlayerState.ERROR);
        }
    };

    public NativeVideoEngine(Context context) {
        super(context);
    }

    public NativeVideoEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeVideoEngine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeVideoEngine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void applySurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void loadVideo(Uri uri) {
        release();
        if (uri == null) {
            return;
        }
        player = factory != null ? factory.newPlayer() : new VideoPlayer(getContext());
        player.callbacks.listener = callbacks;
        player.setSurface(surface);
        player.setVolume(volume);
        setState(PlayerState.PREPARING);
        player.load(uri, null);
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null && player.isPaused()) {
            player.play();
        }
    }

    @Override
    public void seekTo(int millisecond) {
        if (player != null) {
            player.seekTo(millisecond);
        }
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    @Override
    public int getBufferPercent() {
        return player == null ? 0 : player.getBufferPercentage();
    }

    @Override
    public int getVideoWidth() {
        return getWidth();
    }

    @Override
    public int getVideoHeight() {
        return getHeight();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            VideoPlayer old = player;
            player = null;
            old.callbacks.listener = null;
            old.release();
            setState(PlayerState.STOPPED);
        }
    }
}
