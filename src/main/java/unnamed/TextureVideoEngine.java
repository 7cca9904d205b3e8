package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * The part the video engines share: a TextureView whose surface the picture goes to, the engine's
 * state (a PlayerState) and its listener, the autoplay wish and the volume.
 */
public abstract class TextureVideoEngine extends TextureView implements VideoEngine, TextureView.SurfaceTextureListener {
    private VideoEngineListener listener;
    private int state = PlayerState.IDLE;
    private long timestamp = SystemClock.uptimeMillis();
    protected boolean autoPlay;
    protected float volume = 1.0f;
    protected Surface surface;

    protected TextureVideoEngine(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    protected TextureVideoEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    protected TextureVideoEngine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    protected TextureVideoEngine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSurfaceTextureListener(this);
    }

    /** Hands the picture's surface (or null) to the player. */
    protected abstract void applySurface(Surface surface);

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    /** Tells the listener of a new state; the same state twice is told once. */
    protected final void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        timestamp = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    protected final void notifyProgress() {
        if (listener != null) {
            listener.onProgressChanged(getCurrentPosition(), getDuration());
        }
    }

    @Override
    public final int getPlaybackState() {
        return state;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final void loadUrl(String url) {
        loadVideo(url == null ? null : Uri.parse(url));
    }

    @Override
    public final void setAutoPlay(boolean playWhenReady) {
        autoPlay = playWhenReady;
        if (playWhenReady && state == PlayerState.STARTED) {
            play();
        }
    }

    @Override
    public final void setPosition(int millisecond) {
        seekTo(millisecond);
    }

    @Override
    public final float getVolume() {
        return volume;
    }

    @Override
    public final boolean isMuted() {
        return volume <= 0.0f;
    }

    @Override
    public void attachView(View view) {
        // Another texture takes the picture; this view's own surface is let go.
        if (view instanceof TextureView && view != this) {
            SurfaceTexture texture = ((TextureView) view).getSurfaceTexture();
            if (texture != null) {
                setSurface(new Surface(texture));
            }
        }
    }

    private void setSurface(Surface surface) {
        if (this.surface != null && this.surface != surface) {
            this.surface.release();
        }
        this.surface = surface;
        applySurface(surface);
    }

    @Override
    public void destroy() {
        release();
        setSurface(null);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        setSurface(new Surface(texture));
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        setSurface(null);
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
