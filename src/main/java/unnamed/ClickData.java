/*
 * Observer for flow start, screen changes and visibility changes of the reporting view.
 */
package unnamed;

public interface ClickData {
    void onFinished();

    void onScreenChanged(AdInfo adInfo, AdAction adAction);

    void onVisibilityChanged(boolean visible);
}
