// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2.trackselection;

/** The tracks chosen to play; this player chooses none apart. */
public final class TrackSelectionArray {
}
