package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base behaviour whose default callbacks do nothing, decline every event or return an empty state;
 * subclasses override what they need.
 */
public abstract class ViewBehavior<V extends View> {
    public ViewBehavior() {
    }

    public ViewBehavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
    }

    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        // EMPTY_STATE is returned so the framework does not have to handle a null state.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return false;
    }

    public boolean onDependentViewChanged(V child, View dependency) {
        return false;
    }

    @Deprecated
    public boolean onStartNestedScroll(int nestedScrollAxes) {
        return false;
    }

    public boolean onStartNestedScrollAxes(CoordinatorLayout parent, V child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only type 0 is forwarded to the deprecated single-argument form; every other type is
        // declined.
        return type == 0 ? onStartNestedScroll(nestedScrollAxes) : false;
    }

    public void onNestedScrollAccepted(CoordinatorLayout parent, V child, View target, int nestedScrollAxes) {
    }

    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed, int type) {
    }

    public void onNestedScroll(CoordinatorLayout parent, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // For type 0 this forwards to the deprecated stop callback, passing dyConsumed as its
        // second argument.
        if (type == 0) {
            onStopNestedScroll(child, dyConsumed);
        }
    }

    @Deprecated
    public void onStopNestedScroll(V child, int type) {
    }

    public boolean onNestedFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returning false leaves the child to the parent's default layout.
     */
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return false;
    }

    /**
     * Returning false leaves measuring to the parent's default.
     */
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightAttr) {
        return false;
    }

    public boolean onRequestRectOnScreen(CoordinatorLayout coordinatorLayout, V child, Rect rectangle) {
        return false;
    }

    public boolean onRequestChildRect(CoordinatorLayout parent, V child, Rect rect, boolean immediate) {
        return false;
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return false;
    }
}
