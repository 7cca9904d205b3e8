package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame whose children carry {@link ViewLayoutParams}: a child is measured no taller than its
 * maxHeight, and with keepAspectRatio its width is cut in the same proportion as its height.
 */
public class MaxHeightLayout extends FrameLayout {
    public MaxHeightLayout(Context context) {
        super(context);
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof ViewLayoutParams)) {
            return;
        }
        ViewLayoutParams params = (ViewLayoutParams) lp;
        int height = child.getMeasuredHeight();
        if (params.maxHeight <= 0 || height <= params.maxHeight) {
            return;
        }
        int width = child.getMeasuredWidth();
        if (params.keepAspectRatio) {
            width = (int) ((long) width * params.maxHeight / height);
        }
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(params.maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewLayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new ViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewLayoutParams(p);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewLayoutParams(getContext(), attrs);
    }
}
