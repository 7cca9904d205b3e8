package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout params of a child whose height is capped: {@link MaxHeightLayout} measures the child no
 * taller than maxHeight (when above 0), and with keepAspectRatio the child's width shrinks with a
 * capped height so that its width to height ratio stays as the child measured it.
 */
public class ViewLayoutParams extends FrameLayout.LayoutParams {
    public int maxHeight;
    public boolean keepAspectRatio;

    public ViewLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public ViewLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
