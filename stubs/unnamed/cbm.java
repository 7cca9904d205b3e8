// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import android.content.Context;

/** Makes readers for files, assets and HTTP alike (the library's DefaultDataSourceFactory). */
public final class cbm implements cbg {
    final Context context;
    final String userAgent;
    final cbk bandwidthMeter;

    public cbm(Context context, String userAgent, cbk bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
        this.bandwidthMeter = bandwidthMeter;
    }
}
