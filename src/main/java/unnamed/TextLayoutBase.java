/*
 * Text element whose drawing goes to a TextRenderer built by createLayout. measure either builds
 * the layout at once or, when async, hands it to a LayoutTask on the layout thread and keeps the
 * offered size meanwhile. layout and task are volatile because that thread writes them. Until a
 * layout exists, draw paints nothing and getMetrics reports EMPTY_METRICS.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

abstract class TextLayoutBase extends TextElement {

    private final boolean async;

    volatile TextRenderer layout;

    volatile LayoutTask task;

    TextLayoutBase(Context context, String text, TextStyle style, boolean async) {
        super(context, text, style);
        this.async = async;
    }

    /**
     * Drops the current layout and cancels any task with cancel(false), which does not interrupt a
     * task already running.
     */
    private void cancel() {
        layout = null;
        final LayoutTask t = task;
        if (t != null) {
            t.cancel(false);
        }
        task = null;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void measure(int widthSize, int heightSize) {
        if (widthSize == 0 || heightSize == 0) {
            cancel();
            super.measure(0, 0);
        } else if (!async) {
            // Sync path: the measured width becomes the layout's own width, which can be less than
            // offered.
            layout = createLayout(widthSize);
            int width = layout.getWidth();
            super.measure(width, heightSize);
        } else {
            // Async path: the full offered width is kept, since the layout's width is not known
            // yet.
            super.measure(widthSize, heightSize);
            cancel();
            task = new LayoutTask(this, widthSize, heightSize);
            // If the task can't be queued, the layout is built on this thread instead.
            if (!LayoutExecutor.getInstance().executeTask(task)) {
                layout = createLayout(widthSize);
            }
        }
    }

    @Override
    final void awaitLayout() {
        final LayoutTask t = task;
        if (t != null) {
            try {
                // Blocks until the task stores its layout; an interrupt ends the wait early,
                // possibly with no layout yet.
                t.done.await();
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    @Override
    final TextMetrics getMetrics() {
        // The volatile field is read once so that the null check and the return see the same
        // layout.
        final TextRenderer l = layout;
        return l == null ? EMPTY_METRICS : l;
    }

    protected abstract TextRenderer createLayout(int width);

    @Override
    public final void draw(int currentX, int currentY, Canvas canvas, int[] state) {
        final TextRenderer l = layout;
        if (l != null) {
            l.draw(currentX, currentY, canvas, state);
        }
    }
}
