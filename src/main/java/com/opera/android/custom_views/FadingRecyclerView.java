package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.opera.android.R;

import unnamed.EdgeFader;
import unnamed.FpsCounter;
import unnamed.GroupDividers;
import unnamed.MathUtils;
import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.ViewDirectionUtils;
import unnamed.ViewPresenter;
import unnamed.WeakViewAction;

/**
 * Like {@link FadingScrollView}, just for RecyclerViews.
 */
public class FadingRecyclerView extends RecyclerView implements ViewAction {

    /**
     * Merged into the drawable state only while the dark theme is active, so state-based drawables
     * can tell the two themes apart.
     */
    private static final int[] DRAWABLE_STATE_ATTRS = {R.attr.light};

    /**
     * Draws fading edges around the list.
     */
    private final EdgeFader fadeEdgeHelper;

    private FpsCounter debugHelper;

    /**
     * Snapping mode: 1 snaps to the child closest to the center once scrolling stops,
     * 0 (the default) disables snapping.
     */
    public int snapMode = 0;

    /**
     * The position of the selected item, or -1 if no item is selected.
     */
    public int selectedPosition = -1;

    /**
     * Offset of the page scrolling, from 0 to 1.
     */
    public float pageOffset = 0;

    /**
     * Notified of scroll state changes and size changes.
     */
    public ViewPresenter scrollListener;

    /**
     * Paint for the line under the selected item.
     **/
    private final Paint indicatorPaint = new Paint();

    /**
     * The size of the line under the selected item.
     **/
    private final int indicatorHeight = getResources()
            .getDimensionPixelSize(R.dimen.recycler_view_item_indicator_height);

    /**
     * Helper to draw group dividers.
     */
    private final GroupDividers decorHelper;

    /**
     * The position of the centered child when the user started dragging.
     */
    private int settledPosition;

    public FadingRecyclerView(Context context) {
        this(context, null);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The indicator colour is set before tagging so the first draw already uses the theme's
     * divider colour; the tagged action re-reads it and redraws on each theme change.
     */
    public FadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        updateIndicatorColor();
        ThemeColors.tagView(this, new WeakViewAction(this) {
            @Override
            public void applyToView(View view) {
                updateIndicatorColor();
                invalidate();
            }
        });

        fadeEdgeHelper = EdgeFader.fromAttributes(this, context, attrs);
        decorHelper = GroupDividers.fromAttributes(this, context, attrs);
    }

    /**
     * Update the color of the bottom indicator line.
     */
    final void updateIndicatorColor() {
        indicatorPaint.setColor(ThemeColors.getDividerColor());
    }

    /**
     * Smoothly scrolls to the child closest to the center. If that child is still the one that
     * was centered when dragging started, scrolls to its neighbour in the given direction instead.
     * Does nothing unless snapping is enabled.
     *
     * @see FadingRecyclerView#snapMode
     */
    private void snapToPosition(int direction) {
        if (snapMode != 1) return;
        if (getChildCount() == 0) return;
        int snapPosition = findCenterChildPosition();
        if (snapPosition == -1) return;
        // If the centred item is still the one from drag start, the gesture did not pass a whole
        // item, so step one item in the fling direction. Direction 0 keeps the same item. With 5
        // items, 4 + 1 clamps back to 4.
        if (snapPosition == settledPosition) {
            snapPosition = snapPosition + direction;
            int min = 0;
            int max = getAdapter().getItemCount() - 1;
            snapPosition = MathUtils.clamp(snapPosition, min, max);
        }
        smoothScrollToPosition(snapPosition);
    }

    /**
     * Finds a position of the child, being closest to the center of the view horizontally
     *
     * @return position of the child, being closest to the center of the view horizontally
     */
    private int findCenterChildPosition() {
        View centralView = null;
        // Only horizontal centres are compared. With equal distances the first child wins, because
        // the test is strictly less-than.
        int centerX = getWidth() / 2;
        int minDistanceFromCenter = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenterX = child.getLeft() + (child.getWidth() / 2);
            int distanceFromCenter = Math.abs(childCenterX - centerX);
            if (distanceFromCenter < minDistanceFromCenter) {
                centralView = child;
                minDistanceFromCenter = distanceFromCenter;
            }
        }
        // The result is the adapter position of the nearest child, which RecyclerView reports as
        // -1 when that child has no adapter position.
        return getChildAdapterPosition(centralView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (FpsCounter.enabled) {
            if (debugHelper == null) {
                debugHelper = new FpsCounter(getClass().getSimpleName(), this);
            }
            debugHelper.recordFrame();
        }

        // Dividers and fades are drawn after the children so they sit on top of them; the
        // selection indicator is drawn last, above the fades.
        super.dispatchDraw(canvas);
        if (decorHelper != null) {
            decorHelper.drawDividers(canvas);
        }
        if (fadeEdgeHelper != null) {
            fadeEdgeHelper.draw(canvas, this,
                    getLeftFadingEdgeStrength(),
                    getTopFadingEdgeStrength(),
                    getRightFadingEdgeStrength(),
                    getBottomFadingEdgeStrength());
        }

        if (selectedPosition == -1 || getChildCount() <= 0) return;

        LayoutManager layoutManager = getLayoutManager();
        View current = layoutManager.findViewByPosition(selectedPosition);
        if (current == null) return;

        final View next;
        // A page offset of 0 or less keeps the indicator entirely under the selected item.
        if (pageOffset <= 0) {
            next = null;
        } else {
            next = layoutManager.findViewByPosition(selectedPosition + 1);
        }

        int currentWidth = current.getWidth();
        Point start = new Point(current.getLeft() + current.getWidth() / 2, current.getBottom());

        final Point end;
        if (next == null) {
            // With no next view laid out, the end point is one item width to the right, so the
            // indicator still slides while the next item is off-screen.
            end = new Point(start.x + current.getWidth(), start.y);
        } else {
            // The width blends from the current item's to the next item's: widths 100 and 60 at
            // offset 0.5 give 100 - 20 = 80.
            currentWidth = currentWidth - (int) ((currentWidth - next.getWidth()) * pageOffset);
            end = new Point(next.getLeft() + next.getWidth() / 2, next.getBottom());
        }

        // Linear interpolation: start.x 50, end.x 150 and offset 0.25 give 75.
        int currentX = (int) (start.x + (end.x - start.x) * pageOffset);
        int currentY = (int) ((end.y - start.y) * pageOffset + start.y);
        int left = currentX - currentWidth / 2;
        // The indicator's bottom edge lies on the item's bottom edge and extends upward by
        // indicatorHeight.
        int top = currentY - indicatorHeight;
        canvas.drawRect(left, top, left + currentWidth, top + indicatorHeight, indicatorPaint);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A horizontal speed at or below the system's minimum fling speed gives direction 0, so
        // the snap stays on the centred item.
        int minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        int velocityDirection = 0;
        if (Math.abs(velocityX) > minFlingVelocity) {
            velocityDirection = (int) Math.signum(velocityX);
        }

        // In RTL layouts, adapter positions increase leftward, so the sign is flipped to match
        // position order.
        if (ViewDirectionUtils.isRtlView(this)) {
            velocityDirection = -velocityDirection;
        }

        // The snap is requested after the fling has started. The fling's own result is returned
        // whether or not snapping happens.
        boolean result = super.fling(velocityX, velocityY);

        snapToPosition(velocityDirection);
        return result;
    }

    @Override
    public int getHorizontalFadingEdgeLength() {
        return fadeEdgeHelper.fadeLength;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        LayoutManager lm = getLayoutManager();
        // The ramp only applies to linear layout managers. With fadeLength 24, a scroll offset of
        // 12 gives strength 0.5; offsets of 24 and above give full strength.
        if (!(lm instanceof LinearLayoutManager)) return super.getTopFadingEdgeStrength();
        int scrollOffset = computeVerticalScrollOffset();
        int fadeLength = fadeEdgeHelper.fadeLength;
        return scrollOffset < fadeLength ? (float) scrollOffset / fadeLength : 1.0f;
    }

    @Override
    public int getVerticalFadingEdgeLength() {
        return fadeEdgeHelper.fadeLength;
    }

    @Override
    public final void apply2() {
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Extra state slots are reserved only in the dark theme, so mergeDrawableStates has room
        // for the added attribute.
        int extraSpaceWithColorState = ThemeColors.isDarkTheme() ?
                extraSpace + DRAWABLE_STATE_ATTRS.length :
                extraSpace;
        int[] drawableState = super.onCreateDrawableState(extraSpaceWithColorState);
        if (ThemeColors.isDarkTheme()) {
            mergeDrawableStates(drawableState, DRAWABLE_STATE_ATTRS);
        }
        return drawableState;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if (scrollListener != null) {
            scrollListener.setProgress(state);
        }

        switch (state) {
            case SCROLL_STATE_DRAGGING: {
                // Remembered so that snapToPosition can tell whether the drag moved to another
                // item.
                settledPosition = findCenterChildPosition();
                break;
            }
            case SCROLL_STATE_IDLE: {
                // Direction 0 snaps to whichever item is nearest the centre. This also runs when a
                // snap scroll ends, where it settles on the same item.
                snapToPosition(0);
                break;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scrollListener != null) scrollListener.reset();
    }
}
