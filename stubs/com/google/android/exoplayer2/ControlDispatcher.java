// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2;

/** Carries out what the player controls ask for; true when it was done. */
public interface ControlDispatcher {
    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);

    boolean dispatchSeekTo(Player player, int windowIndex, long positionMs);

    boolean dispatchSetRepeatMode(Player player, int repeatMode);
}
