// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import android.content.Context;

/** Makes players (the library's ExoPlayerFactory). */
public final class bor {
    private bor() {
    }

    public static bpm a(Context context, cad trackSelector) {
        return new bpm(context, trackSelector);
    }
}
