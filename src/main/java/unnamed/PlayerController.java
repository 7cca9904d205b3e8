package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The one video player of the news feed. It plays one URL at a time in the container of the card
 * that asks for it, moving its view between containers, and keeps the position of every URL it
 * played so that a card that comes back resumes where it stopped. Its listener hears the states as
 * {@link OrientationMode} values with the playback position. While a video plays the dimmer set's
 * listeners are told the player is active.
 */
public final class PlayerController {
    private static final long PROGRESS_INTERVAL_MS = 500;

    /** Registered on the event bus while the feed lives; pauses playback when another tab is selected. */
    public final PlaybackEventHandler eventHandler;
    /** How many feed pages hold the player; the page that lets go last releases it. */
    public int pageIndex;
    /** The URL loaded in the player, or null. */
    public String currentUrl;

    private final DimmerSet dimmers;
    private final Map<String, Integer> positions = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    private PlayerListener listener;
    private int state = OrientationMode.IDLE;
    private int videoWidth;
    private int videoHeight;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && state == OrientationMode.PLAYING) {
                if (listener != null) {
                    listener.onProgressChanged(videoView.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public PlayerController(DimmerSet dimmers) {
        this.dimmers = dimmers;
        this.eventHandler = new PlaybackEventHandler(this);
        EventBus.register(eventHandler);
    }

    /** True while a video is loaded and neither finished nor released. */
    public boolean isPlayerActive() {
        return videoView != null
                && (state == OrientationMode.PREPARING || state == OrientationMode.PLAYING
                        || state == OrientationMode.PAUSED);
    }

    /** Sets where the given URL starts the next time it is loaded. */
    public void savePosition(String url, int position) {
        positions.put(url, position);
    }

    /** Position of the loaded video in milliseconds, 0 when none is loaded. */
    public int getPlaybackPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    /** Width of the loaded video, 0 while none is known. */
    public int getPreferredWidth() {
        return videoWidth;
    }

    /** Height of the loaded video, 0 while none is known. */
    public int getPreferredHeight() {
        return videoHeight;
    }

    /** Loads the URL without showing it anywhere yet, so that a later loadInto starts at once. */
    public void load(Context context, String url, PlayerListener listener) {
        if (currentUrl != null && !currentUrl.equals(url)) {
            unloadUrl(currentUrl);
        }
        this.listener = listener;
        Integer saved = positions.get(url);
        prepare(context, url, saved != null ? saved : 0);
    }

    /**
     * Plays the URL in the container, from its saved position or else from position. The fragment
     * manager of the caller is not needed by this player, whose view goes straight into the container.
     */
    public void loadInto(ViewGroup container, String url, int position, FragmentManager fragmentManager,
            PlayerListener listener) {
        if (currentUrl != null && !currentUrl.equals(url)) {
            unloadUrl(currentUrl);
        }
        this.listener = listener;
        Integer saved = positions.get(url);
        prepare(container.getContext(), url, saved != null ? saved : position);
        ViewParent parent = videoView.getParent();
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoView);
            }
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.start();
        if (state != OrientationMode.PLAYING && videoView.isPlaying()) {
            setState(OrientationMode.PLAYING, null);
        }
    }

    /** Stops the URL if it is the loaded one, keeping its position for the next load. */
    public void unloadUrl(String url) {
        if (url == null || !url.equals(currentUrl) || videoView == null) {
            return;
        }
        VideoView view = videoView;
        if (state != OrientationMode.COMPLETED) {
            positions.put(url, view.getCurrentPosition());
        }
        handler.removeCallbacks(progressTask);
        view.stopPlayback();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        boolean wasPlaying = state == OrientationMode.PLAYING;
        int position = positions.containsKey(url) ? positions.get(url) : 0;
        PlayerListener oldListener = listener;
        videoView = null;
        currentUrl = null;
        listener = null;
        videoWidth = 0;
        videoHeight = 0;
        state = OrientationMode.RELEASED;
        if (wasPlaying) {
            dimmers.notifyListeners(false);
        }
        if (oldListener != null) {
            if (wasPlaying) {
                oldListener.onPlayingChanged(position, false);
            }
            oldListener.onStateChanged(position, OrientationMode.RELEASED, null);
        }
    }

    /** Lets go of whatever video is loaded. */
    public void release() {
        if (currentUrl != null) {
            unloadUrl(currentUrl);
        }
    }

    /** Pauses a playing video; it stays loaded. */
    public void pause() {
        if (videoView != null && state == OrientationMode.PLAYING) {
            videoView.pause();
            setState(OrientationMode.PAUSED, null);
        }
    }

    private void prepare(Context context, final String url, int startPosition) {
        if (videoView != null && url.equals(currentUrl)) {
            return;
        }
        final VideoView view = new VideoView(context);
        videoView = view;
        currentUrl = url;
        view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (view != videoView) {
                    return;
                }
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (view.isPlaying()) {
                    setState(OrientationMode.PLAYING, null);
                }
            }
        });
        view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (view != videoView) {
                    return;
                }
                positions.put(url, 0);
                setState(OrientationMode.COMPLETED, null);
            }
        });
        view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (view == videoView) {
                    setState(OrientationMode.ERROR, FragmentEvent.INTERNAL_ERROR);
                }
                return true;
            }
        });
        view.setVideoURI(Uri.parse(url));
        if (startPosition > 0) {
            view.seekTo(startPosition);
        }
        setState(OrientationMode.PREPARING, null);
    }

    private void setState(int newState, FragmentEvent reason) {
        if (state == newState) {
            return;
        }
        boolean wasPlaying = state == OrientationMode.PLAYING;
        boolean playing = newState == OrientationMode.PLAYING;
        state = newState;
        int position = getPlaybackPosition();
        if (playing) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else {
            handler.removeCallbacks(progressTask);
        }
        if (wasPlaying != playing) {
            dimmers.notifyListeners(playing);
        }
        if (listener != null) {
            if (wasPlaying != playing) {
                listener.onPlayingChanged(position, playing);
            }
            listener.onStateChanged(position, newState, reason);
        }
    }

    /** Bus subscriber of the player. */
    public static final class PlaybackEventHandler {
        private final PlayerController player;

        PlaybackEventHandler(PlayerController player) {
            this.player = player;
        }

        @Subscribe
        public void onTabSelected(TabSelectedEvent event) {
            player.pause();
        }
    }
}
