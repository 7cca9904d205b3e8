/*
 * Callbacks for one-handed controls showing and hiding, and for seeks starting and ending.
 */
package unnamed;

public interface OneHandedListener {
    void onControlsShown();
    void onControlsHidden();

    void onSeekStarted();
    void onSeekEnded();
}
