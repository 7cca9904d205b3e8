/*
 * Owner of a DirectionHelper: exposes the helper, a parent host and change notification.
 */
package unnamed;

public interface DirectionHost {
    void onDirectionChanged(boolean isRtl);

    DirectionHelper getDirectionHelper();

    DirectionHost getParentHost();
}
