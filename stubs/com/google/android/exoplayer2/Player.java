// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** What the player controls may ask of a player. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Hears what a player does. onTimelineUpdated and onDurationChanged are this stand-in's names
     * for two calls whose library names the app's build lost.
     */
    interface EventListener {
        /** What is loaded, or where playback stands in it, changed (a new item, a seek). */
        void onTimelineUpdated();

        /** The length of the media became known. */
        void onDurationChanged();

        void onLoadingChanged(boolean isLoading);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        void onPlayerError(ExoPlaybackException error);

        /** playbackState is one of the STATE_ constants. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean getPlayWhenReady();

    /** One of the STATE_ constants. */
    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void setRepeatMode(int repeatMode);
}
