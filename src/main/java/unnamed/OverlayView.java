package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The view of a {@link ContentOverlay}: a transparent child laid over the activity's content view
 * that draws the overlay's drawables above everything else and lets touches pass through.
 */
final class OverlayView extends ViewGroup {
    final ContentOverlay contentOverlay;
    final ViewGroup content;
    final View sourceView;
    /** The drawables drawn on top, in the order they were added; null until the first one. */
    ArrayList<Drawable> drawables;

    OverlayView(Context context, ViewGroup content, View sourceView, ContentOverlay contentOverlay) {
        super(context);
        this.content = content;
        this.sourceView = sourceView;
        this.contentOverlay = contentOverlay;
        setRight(content.getWidth());
        setBottom(content.getHeight());
        content.addView(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawables != null) {
            for (Drawable drawable : drawables) {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || (drawables != null && drawables.contains(who));
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate(drawable.getBounds());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
