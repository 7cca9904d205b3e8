package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Behavior that lays out a view (ViewB) below a dependency view (ViewA) in a CoordinatorLayout. The bottom edge of
 * ViewA defines the top edge of ViewB.
 * <p>
 * ViewB's measured height is the space left below ViewA plus {@link #measureHeight(View)} of ViewA. ViewB can be
 * shifted up over ViewA by up to {@link #maxOffset}; setting it to 0 disables the shift.
 */
public abstract class AnchoredHeightBehavior extends ViewOffsetBehavior<View> {
    protected final Rect bounds = new Rect();
    final Rect outRect = new Rect();

    /**
     * Maximum distance ViewB overlaps ViewA when adjusted. 0 disables adjustment.
     */
    public int maxOffset;

    /**
     * Difference between ViewB's top edge and ViewA's bottom edge after the last layout.
     */
    protected int lastOffset;

    public AnchoredHeightBehavior() {}

    public AnchoredHeightBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastOffset = 0;
    }

    public float getDependencyScale(View dependency) {
        return 1;
    }

    /**
     * Override this to find a view to use as a dependency. View B is dependant on View A if View A is located above View
     * B and View B's top edge is controlled by View A's bottom edge
     *
     * @param dependencies The list of views in the CoordinatorLayout
     * @return the View A, anchor, or null if View B doesn't have a dependency
     */
    public abstract View findDependency(List<View> dependencies);

    /**
     * Measures View B's height with adjustment to View A's height.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {

        // Only MATCH_PARENT and WRAP_CONTENT heights are resized against the dependency; a fixed
        // height falls through and returns false, so the parent measures the child itself.
        int childHeight = child.getLayoutParams().height;
        if (childHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final View dependency = findDependency(parent.b(child));
            if (dependency != null) {
                // When the dependency has been laid out but the child has not, the state is copied
                // and layout is requested again instead of measuring with stale state. Returning
                // true tells the parent the child is handled for this pass.
                if (ViewUtils4.isLaidOut(dependency) && !ViewUtils4.isLaidOut(child)) {
                    // Give the child the dependency's state and measure again if that took effect
                    ViewUtils4.setLaidOut(child);
                    if (ViewUtils4.isLaidOut(child)) {
                        child.requestLayout();
                        return true;
                    }
                }
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec size of 0 (for example an UNSPECIFIED spec) would make the child height
                // negative, so the parent's current height is used instead.
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }
                // Example: with 1000 px available and a 200 px dependency, the child gets 800 px
                // plus measureHeight(dependency), which is 200 by default, giving 1000.
                int height = availableHeight - dependency.getMeasuredHeight();
                height += measureHeight(dependency);
                final int heightMeasureSpec;
                if (childHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                } else {
                    // WRAP_CONTENT may use less than the computed space but never more.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                }
                parent.a(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the height of A that is added to B's height. Override this to customize it.
     */
    public int measureHeight(View dependency) {
        return dependency.getMeasuredHeight();
    }

    /**
     * Positions B based on the bottom edge of A.
     */
    @Override
    protected final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final View dependency = findDependency(parent.b(child));
        if (dependency != null) {
            final BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
            final Rect bounds = this.bounds;
            // The bottom bound adds dependency.getBottom() because the top starts at the
            // dependency's bottom, so the bounds keep a full parent height, matching the extra
            // height added in onMeasureChild.
            bounds.set(parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight()
                            - lp.rightMargin, parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom()
                    - lp.bottomMargin);

            final InsetsHelper insets = parent.e;
            if (insets != null && ViewUtils4.isLaidOut(parent) && !ViewUtils4.isLaidOut(child)) {
                // The parent handles the insets but this child doesn't, so it has been measured without them.
                // Adjust the bounds by the insets so everything is positioned correctly
                bounds.left += insets.getLeft();
                bounds.right -= insets.getRight();
            }
            final Rect out = this.outRect;
            int gravity = lp.gravity;
            // Without gravity the child is placed at the start and top of the bounds, right under
            // the dependency.
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.START | Gravity.TOP;
            }
            GravityUtils.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), bounds, out,
                    layoutDirection);
            final int offsetY = getScaledOffset(dependency);
            // The child moves up by the scaled offset so it overlaps the dependency; lastOffset
            // below records the result relative to the dependency's bottom.
            child.layout(out.left, out.top - offsetY, out.right, out.bottom - offsetY);
            lastOffset = out.top - dependency.getBottom();
        } else {
            super.onLayoutChild(parent, child, layoutDirection);
            lastOffset = 0;
        }
    }

    /**
     * @return the dependency's scale applied to {@link #maxOffset}, clamped to [0, maxOffset]
     */
    protected final int getScaledOffset(View dependency) {
        // With a scale of 0.5 and maxOffset 100 this gives 50; scales above 1 or below 0 are
        // clamped to 100 or 0.
        return maxOffset != 0 ? MathUtils.clamp((int) (getDependencyScale(dependency) * maxOffset), 0, maxOffset) : 0;
    }

}
