/*
 * Base for elements drawn directly onto a canvas without being views. layoutIfChanged re-measures
 * only when the offered size changed or markDirty was called. measure records its result through
 * setSize, and drawAt draws at a given origin. invalidate forwards to a listener, which
 * setListener never installs on a placeholder, so shared EMPTY instances hold no view reference.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup.LayoutParams;

public abstract class LayoutElement {

    private static final Paint backgroundPaint = null;

    /**
     * Wraps nothing and is used to build the shared EMPTY placeholders; TileLayout checks for it
     * to skip resource lookups.
     */
    @SuppressLint("StaticFieldLeak")
    protected static final Context placeholderContext = new ContextWrapper(null);

    /**
     * WRAP_CONTENT stands for not yet measured, and TileLayout.draw skips drawing until both sizes
     * are set.
     */
    int measuredWidth = LayoutParams.WRAP_CONTENT;
    int measuredHeight = LayoutParams.WRAP_CONTENT;

    /**
     * The last size offered to layoutIfChanged; any different size triggers a new measure.
     */
    private int lastWidth = LayoutParams.WRAP_CONTENT;
    private int lastHeight = LayoutParams.WRAP_CONTENT;

    /**
     * Starts true so the first layoutIfChanged always measures.
     */
    private boolean dirty = true;

    protected final Context context;

    private Invalidatable listener;

    protected LayoutElement(Context context) {
        this.context = context;
    }

    /**
     * By default the offered size is recorded as is; subclasses adjust it first and then call
     * this.
     */
    protected void measure(int widthSize, int heightSize) {
        setSize(widthSize, heightSize);
    }

    protected abstract void draw(int currentX, int currentY, Canvas canvas, int[] state);

    public final void layoutIfChanged(int width, int height) {
        // dirty is cleared only after measure returns, so a measure that throws is attempted again
        // on the next call.
        if (dirty || lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;
            measure(width, height);
            dirty = false;
        }
    }

    public final void drawAt(int currentX, int currentY, Canvas canvas, int[] state) {
        draw(currentX, currentY, canvas, state);
        if (backgroundPaint != null) {
            canvas.drawRect(currentX, currentY,
                    currentX + measuredWidth - 1, currentY + measuredHeight - 1,
                    backgroundPaint);
        }
    }

    protected final void setSize(int measuredWidth, int measuredHeight) {
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;
    }

    protected abstract boolean isPlaceholder();

    public void markDirty() {
        dirty = true;
    }

    public final void invalidate() {
        if (listener != null) {
            listener.invalidate();
        }
    }

    public void onDetached() {

    }

    public void onAttached() {

    }

    public final void setListener(Invalidatable listener) {
        if (!isPlaceholder()) {
            this.listener = listener;
        }
    }
}
