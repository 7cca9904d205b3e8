/*
 * A layout element for measuring and positioning an Android View. Its view field is final and set
 * to null, so measure records a 0×0 size, draw and layoutView do nothing, and isPlaceholder
 * returns true. The class exposes only the shared instance built on placeholderContext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class ViewTextLayout
extends LayoutElement
{
    /**
     * One shared instance, built from the placeholder context (it holds no view).
     */
    @SuppressLint("StaticFieldLeak")
    static final ViewTextLayout instance = new ViewTextLayout(placeholderContext);
    private final View view = null;

    private ViewTextLayout(Context context)
    {
        super(context);
    }

    @Override
    protected final void draw(int left, int top, Canvas canvas, int[] param)
    {
    }

    @Override
    protected final void measure(int width, int height)
    {
        if (view == null)
            super.measure(0, 0);
        else
        {
            // A width of -1 makes both specs UNSPECIFIED; any other width makes both EXACTLY,
            // using the given width and height.
            int measureSpecWidth;
            // A width of -1 means unbounded.
            if (width == -1)
                measureSpecWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            else
                measureSpecWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);

            int measureSpecHeight;
            if (width == -1)
                measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            else
                measureSpecHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

            view.measure(measureSpecWidth, measureSpecHeight);
            // The view's measured size becomes this element's size, which layoutView then uses for
            // the right and bottom edges.
            setSize(view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /**
     * Lays out the underlying view
     */
    public final void layoutView(int left, int top)
    {
        if (view != null)
            view.layout(left, top, measuredWidth + left, measuredHeight + top);
    }

    @Override
    protected final boolean isPlaceholder()
    {
        return view == null;
    }
}
