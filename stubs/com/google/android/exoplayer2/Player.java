// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** What the player controls may ask of a player. */
public interface Player {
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

        /** States: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean getPlayWhenReady();

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    long getBufferedPosition();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void setRepeatMode(int repeatMode);
}
