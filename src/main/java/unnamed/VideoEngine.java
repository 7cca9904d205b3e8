package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * The engine under a video player view: it loads one video into its own view and plays it,
 * telling its listener about state changes (PlayerState) and progress. Positions and durations
 * are in milliseconds.
 */
public interface VideoEngine {
    /** The view the picture shows in. */
    View getView();

    void setListener(VideoEngineListener listener);

    void loadVideo(Uri uri);

    void loadUrl(String url);

    /** Shows the picture in the view (a TextureView) instead of the engine's own. */
    void attachView(View view);

    void setAutoPlay(boolean playWhenReady);

    void play();

    void pause();

    void resume();

    void seekTo(int millisecond);

    void setPosition(int millisecond);

    int getCurrentPosition();

    int getDuration();

    int getBufferPercent();

    /** A PlayerState. */
    int getPlaybackState();

    /** When the state last changed, on the uptime clock. */
    long getTimestamp();

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float volume);

    float getVolume();

    boolean isMuted();

    /** Stops and lets go of the loaded video; a new one may be loaded. */
    void release();

    /** Releases the engine for good. */
    void destroy();
}
