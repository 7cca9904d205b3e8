// Stand-in for an internal of the Audience Network SDK's full-screen ads (interstitial and rewarded
// video); the SDK's internals are not served by any registry. Only the members the project calls.
// No ads are served here: every load ends with a No Fill error, so nothing is ever shown.
package unnamed;

public abstract class FullscreenAdapter {
    /** Whether the adapter holds a loaded ad; never true here. */
    public boolean loaded;

    /** Shows the ad; nothing is loaded, so nothing is shown. */
    public void show() {
        show(-1);
    }

    public void show(int orientation) {
    }
}
