/*
 * Hosts a TileLayout, drawing it inside the padding and taking its height from it. onMeasure lays
 * the tile out for the inner width and requests exactly its height plus padding. onLayout
 * positions the leading and trailing views around the footer line, and onDraw draws the tile.
 * setLayout moves the listener and the attach state from the old tile to the new one, so
 * invalidations reach this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup.LayoutParams;

import com.opera.android.custom_views.CardView;

public final class TileView extends CardView implements Invalidatable {

    /**
     * When true, setLayout detaches the old tile and attaches the new one.
     */
    public boolean attached;

    /**
     * Starts as the shared placeholder, which ignores listeners.
     */
    public TileLayout layout = TileLayout.EMPTY;

    public TileView(Context context) {
        super(context);

        // Makes onDraw run even if the base class would skip drawing.
        setWillNotDraw(false);
    }

    private void measureTextWidth(int widthSize) {
        int textWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // A MATCH_PARENT height makes TileLayout compute its natural height.
        layout.layoutIfChanged(textWidth, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        layout.drawAt(left, top, canvas, getDrawableState());
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // layout can be null if this runs from the base constructor, before field initializers.
        // Marking it dirty makes the next layoutIfChanged re-measure even at the same width.
        if (layout != null) {
            layout.markDirty();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        measureTextWidth(widthSize);

        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();

        // The height is forced to the tile's height plus vertical padding, whatever the incoming
        // height spec.
        int height = top + layout.measuredHeight + bottom;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        int height = layout.measuredHeight;
        int width = layout.measuredWidth;
        // The trailing view ends at the tile's text width, before the badge square and gap, and is
        // centered on the footer line. With height 86, footer 16 and view 24, its top is the
        // padding plus 86 - 20 = 66.
        int trailingLeft = paddingLeft + width - height - layout.gap - layout.trailing.measuredWidth;
        int trailingTop = paddingTop + height - (layout.footer.measuredHeight
                + layout.trailing.measuredHeight) / 2;
        layout.trailing.layoutView(trailingLeft, trailingTop);

        // The leading view starts one gap left of the padding edge.
        int leadingLeft = paddingLeft - layout.gap;
        int leadingTop = paddingTop + height - (layout.footer.measuredHeight
                + layout.leading.measuredHeight) / 2;
        layout.leading.layoutView(leadingLeft, leadingTop);
    }

    public void setLayout(TileLayout layout) {
        // The comparison uses equals, so passing the current tile does nothing.
        if (!this.layout.equals(layout)) {
            // The old tile stops invalidating this view before the new one starts.
            this.layout.setListener(null);
            if (attached) {
                this.layout.onDetached();
            }
            this.layout = layout;
            this.layout.setListener(this);
            if (attached) {
                this.layout.onAttached();
            }
            // If the view is already laid out, the new tile is measured at the current width and
            // redrawn without a new layout pass.
            if (ViewUtils4.isLaidOut(this)) {
                measureTextWidth(getMeasuredWidth());
                invalidate();
            }
        }
    }
}
