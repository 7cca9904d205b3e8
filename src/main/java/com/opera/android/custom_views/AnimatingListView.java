/*
 * ListView that animates the removal of a row in two stages and draws a divider at the top of rows
 * tagged for it. removeItem first fades the chosen row's layer from opaque to clear. It then
 * refreshes the adapter and draws the later rows one item height lower, easing that offset back to
 * zero. During the slide, dispatchDraw also moves the whole content from the old scroll position
 * toward the new one. The end listeners reset shiftFromPosition, highlightPosition, removedItemTop
 * and animator, and the animating flag blocks a second removal until finishRunnable runs.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import unnamed.ColorCompat;
import unnamed.Interpolators2;

public class AnimatingListView extends FadingListView {
    /**
     * Runs when the shift stage ends. removedItemTop and animator are cleared together because
     * dispatchDraw reads animator whenever removedItemTop is not negative.
     */
    public final Runnable finishRunnable = new AnimatingListView$1(this);
    public int itemHeight;
    protected boolean animating;
    /**
     * -2 means no row is moved. -1 moves every row, because drawChild shifts rows whose position
     * is greater than this value.
     */
    int shiftFromPosition = -2;
    ValueAnimator animator;
    private final RectF rect = new RectF();
    private final Paint paint = new Paint();
    private float shiftOffset = 0;
    private int highlightPosition = -1;
    private int highlightAlpha = 255;
    /**
     * Scroll offset in pixels, taken just before the adapter refresh. -1 turns off the correction
     * in dispatchDraw.
     */
    public int removedItemTop = -1;
    public AnimatingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.speeddial_dot_free));
    }

    public AnimatingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.speeddial_dot_free));
    }

    public AnimatingListView(Context context) {
        super(context);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.speeddial_dot_free));
    }

    void setShiftOffset(float shiftOffset) {
        this.shiftOffset = shiftOffset;
        invalidate();
    }

    void setHighlightPosition(int highlightPosition) {
        if (this.highlightPosition != highlightPosition) {
            this.highlightPosition = highlightPosition;
            invalidate();
        }
    }

    final void setHighlightAlpha(int highlightAlpha) {
        if (this.highlightAlpha != highlightAlpha) {
            this.highlightAlpha = highlightAlpha;
            invalidate();
        }
    }

    public static void clearDivider(View view) {
        view.setTag(R.id.tag_show_line, false);
    }

    /**
     * drawChild unboxes both tag_position and tag_show_line, so every child needs both tags set or
     * drawing throws NullPointerException.
     */
    public static void setItemPosition(View v, int pos) {
        v.setTag(R.id.tag_position, pos);
    }

    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    protected final void animateShift(int start, float from, float to, Runnable onComplete) {
        if (shiftFromPosition != start) {
            shiftFromPosition = start;
            invalidate();
        }
        // Sets the start offset at once, so the first frame already shows rows at from, before the
        // animator's first update.
        setShiftOffset(from);
        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new AnimatingListView$5(this));
        animator.addListener(new AnimatingListView$6(this, onComplete));
        animator.setInterpolator(Interpolators2.accelerateDecelerate);
        animator.setDuration(200);
        animator.start();
    }

    protected final void animateHighlightAlpha(int position, int from, int to, final Runnable onComplete) {
        setHighlightPosition(position);
        setHighlightAlpha(from);
        animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new AnimatingListView$3(this));
        animator.addListener(new AnimatingListView$4(this, onComplete));
        animator.setInterpolator(Interpolators2.accelerateDecelerate);
        animator.setDuration(150);
        animator.start();
    }

    public boolean isHighlighted(View view, int position) {
        return highlightPosition >= 0 && position == highlightPosition;
    }

    /**
     * Calls made while a removal runs are ignored. For example, removing position 0 later sets
     * shiftFromPosition to -1, so every row slides.
     */
    public final void removeItem(final int position) {
        if (!animating) {
            animating = true;
            animateHighlightAlpha(position, 255, 0, new AnimatingListView$2(this, position));
        }
    }

    protected final boolean isAnimating() {
        return animating;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int restore = 0;
        int position = (Integer) child.getTag(R.id.tag_position);
        // A row that is shifted is never faded as well, because the highlight branch runs only for
        // rows that are not shifted.
        if (shiftFromPosition >= -1 && position > shiftFromPosition) {
            restore = canvas.save();
            canvas.translate(0, shiftOffset);//下移
        } else if (isHighlighted(child, position)) {
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // An offscreen layer over the row's bounds, drawn at highlightAlpha, fades the row and
            // its divider together.
            restore = canvas.saveLayerAlpha(rect, highlightAlpha, Canvas.ALL_SAVE_FLAG);
        }

        boolean status = super.drawChild(canvas, child, drawingTime);

        // The divider is drawn after the child but before the restore, so it moves and fades with
        // the row. It is one divider_height tall at the row's top edge.
        if ((Boolean) child.getTag(R.id.tag_show_line)) {
            int size = getResources().getDimensionPixelSize(R.dimen.divider_height);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getTop() + size);
            canvas.drawRect(rect, paint);
        }

        // restore stays 0 when no save was made, so there is nothing to undo.
        if (restore > 0) {
            canvas.restoreToCount(restore);
        }
        return status;
    }

    public final int getScrollOffset() {
        // This assumes every row is itemHeight tall. For example, first visible position 3,
        // itemHeight 100 and a first child top of -20 give 320.
        return getAdapter().getCount() > 0 ? getFirstVisiblePosition() * itemHeight - getChildAt(0).getTop() : 0;//offset到top的距离 = Position * ItemH - 第一个child的top
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int restore = 0;
        if (removedItemTop >= 0) {
            int scrollOffset = getScrollOffset();
            // Example: removedItemTop 500 and a new offset of 400 give 100, so content is drawn
            // 100 px higher at fraction 0, 50 px at 0.5 and in place at 1. A zero or negative
            // offset moves nothing.
            int offset = removedItemTop - scrollOffset;
            if (offset > 0) {
                float yOffset = -offset * (1.0f - animator.getAnimatedFraction());
                restore = canvas.save();
                canvas.translate(0.0f, yOffset);
            }
        }
        super.dispatchDraw(canvas);
        if (restore > 0) {
            canvas.restoreToCount(restore);
        }
    }
}
