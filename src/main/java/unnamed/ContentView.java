package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

/**
 * A content card that paints its CardLayers: the image in the left inset, the text layers inside
 * the other insets.
 */
public final class ContentView extends FrameLayout implements Invalidatable {

    public boolean attached;

    public CardLayers layers = CardLayers.EMPTY;

    /**
     * Starts and stops the image loads of the current layers with the view's attach state.
     */
    public final Renderer renderer = new Renderer();

    private int insetLeft;
    private int insetTop;
    private int insetRight;
    private int insetBottom;

    public ContentView(Context context) {
        super(context);
        // Without this, a view marked as not drawing skips onDraw and the card is never painted.
        setWillNotDraw(false);
    }

    public final void setBackgroundTint(ColorStateList tint) {
        setBackgroundTintList(tint);
    }

    public final void setInsets(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        requestLayout();
    }

    private void measureLayers(int widthSize) {
        // The image takes the left inset, and text starts after it.
        int textWidth = Math.max(0, widthSize - insetLeft - insetRight);
        layers.layoutIfChanged(textWidth, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        measureLayers(widthSize);
        // At least as high as the image square, which is as wide as the left inset.
        int height = Math.max(insetLeft, insetTop + layers.measuredHeight + insetBottom);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] state = getDrawableState();
        layers.drawImage(0, 0, insetLeft, getHeight(), canvas, state);
        layers.drawAt(insetLeft, insetTop, canvas, state);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // requestLayout can run from the super constructor, while layers is still null.
        if (layers != null) {
            layers.markDirty();
        }
    }

    public void setLayers(CardLayers layers) {
        // The old layers lose their listener and their loads; the new ones get both when attached.
        if (this.layers != layers) {
            this.layers.setListener(null);
            if (attached) {
                this.layers.onDetached();
            }
            this.layers = layers;
            this.layers.setListener(this);
            if (attached) {
                this.layers.onAttached();
            }
            requestLayout();
            invalidate();
        }
    }

    public final class Renderer {
        public void start() {
            layers.onAttached();
            invalidate();
        }

        public void stop() {
            layers.onDetached();
        }
    }
}
