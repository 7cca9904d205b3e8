package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * A child view placed by a layout of elements (the leading and trailing views of a TileLayout):
 * measured in the element's pass and laid out by the host view; the view draws itself. The
 * shared instance holds no view and measures 0x0.
 */
public final class ViewElement extends LayoutElement {
    public static final ViewElement instance = new ViewElement(placeholderContext, null);

    private final View view;

    public ViewElement(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    protected void measure(int width, int height) {
        if (view == null) {
            setSize(0, 0);
            return;
        }
        view.measure(spec(width), spec(height));
        setSize(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static int spec(int size) {
        return size < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    @Override
    protected void draw(int currentX, int currentY, Canvas canvas, int[] state) {
    }

    public void layoutView(int left, int top) {
        if (view != null && measuredWidth != LayoutParams.WRAP_CONTENT) {
            view.layout(left, top, left + measuredWidth, top + measuredHeight);
        }
    }

    @Override
    protected boolean isPlaceholder() {
        return this == instance;
    }
}
