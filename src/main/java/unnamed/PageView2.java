/*
 * Operations a start page uses on one of its pages: header and content views, scroll listeners,
 * active state, position and offset, saved state, dismissal, card listeners and posted actions.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

/**
 * A page displayed in the start page.
 */
public interface PageView2 extends ContentLoaderBase
{
    View getHeaderView();

    View getContentView();

    void addScrollListener(BoundsChangeListener listener);

    void removeScrollListener(BoundsChangeListener listener);

    void setActive(boolean active);

    boolean isActive();

    void setPosition(int position);
    int getPosition();

    void setOffset(int offset);
    int getOffset();

    void restoreState(Parcelable parcelable);
    Parcelable saveState();

    void setDismissListener(Dismissable2 dismissListener);

    void reset();

    boolean addCardListener(StartPageListener event);
    boolean removeCardListener(StartPageListener event);

    boolean postAction(Runnable runnable);
    void removeAction(Runnable runnable);

    boolean isDismissable();
}
