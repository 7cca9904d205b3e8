package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;

import java.io.IOException;

/**
 * The engine that plays with the platform's MediaPlayer, on devices the video library does not
 * run on.
 */
public final class LegacyVideoEngine extends TextureVideoEngine implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer player;
    private boolean prepared;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;

    public LegacyVideoEngine(Context context) {
        super(context);
    }

    public LegacyVideoEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LegacyVideoEngine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LegacyVideoEngine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setVolume(volume, volume);
        if (surface != null) {
            player.setSurface(surface);
        }
        setState(PlayerState.PREPARING);
        try {
            player.setDataSource(getContext(), uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(PlayerState.ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        setState(PlayerState.STARTED);
        notifyProgress();
        if (autoPlay) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(PlayerState.COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        setState(PlayerState.ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void play() {
        if (player != null && prepared) {
            player.start();
            setState(PlayerState.PLAYING);
        }
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            setState(PlayerState.PAUSED);
        }
    }

    @Override
    public void resume() {
        if (getPlaybackState() == PlayerState.PAUSED) {
            play();
        }
    }

    @Override
    public void seekTo(int millisecond) {
        if (player != null && prepared) {
            player.seekTo(millisecond);
        }
    }

    @Override
    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null && prepared ? Math.max(0, player.getDuration()) : 0;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            prepared = false;
            bufferPercent = 0;
            old.release();
            setState(PlayerState.STOPPED);
        }
    }
}
