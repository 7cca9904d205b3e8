// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** Makes plain HTTP readers that send the user agent (the library's DefaultHttpDataSourceFactory). */
public final class cbo extends cbt {
    final String userAgent;

    public cbo(String userAgent, Object transferListener) {
        this.userAgent = userAgent;
        a.a("user-agent", userAgent);
    }
}
