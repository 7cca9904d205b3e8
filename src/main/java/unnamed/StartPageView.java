package unnamed;

import android.os.Parcelable;
import android.view.View;

/**
 * One page of the start page (a news category, the speed dial, ...) as the start page drives it:
 * its views, its life cycle as it is shown and activated, scrolling, state and refreshing.
 */
public interface StartPageView {
    View getView();

    View getRootView();

    void onShown();

    void onHidden();

    void onActivated();

    void onDeactivated();

    boolean isActivated();

    void onStart();

    void onStop();

    void onDestroy();

    void onRefresh();

    void refresh(ValueConsumer<Boolean> callback);

    boolean isLoading();

    void onScrollStateChanged(int state);

    int getScrollY();

    void stopScroll();

    void setAtTop(boolean atTop);

    boolean scrollToTop(Runnable runnable);

    void scrollToFirstContent(Runnable runnable);

    int getLastVisiblePosition();

    void setTopOffset(int offset);

    void addBoundsListener(BoundsChangeListener listener);

    void removeBoundsListener(BoundsChangeListener listener);

    void setBannerListener(ScrollBannerListener bannerListener);

    boolean addListener(StartPageListener listener);

    boolean removeListener(StartPageListener listener);

    Parcelable saveState();

    void restoreState(Parcelable state);

    /**
     * The start page asks listener whether the page may be dismissed; pages that can't be
     * dismissed ignore it.
     */
    default void setDismissListener(Dismissable2 listener) {
    }

    /** True while the page may be dismissed (see setDismissListener). */
    default boolean isDismissable() {
        return false;
    }

    /**
     * Takes a dismissed page off the start page; the callback, if any, hears when it is gone. Pages
     * that can't be dismissed are never taken off.
     */
    default void remove(RemoveCallback callback) {
    }
}
