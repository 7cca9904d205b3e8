package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a browser; it scrolls along one axis only (0 vertical, 1 horizontal), as its layout
 * says.
 */
public class BrowserRecyclerView extends RecyclerView {
    public BrowserFragment owner;
    public int scrollAxis;

    public BrowserRecyclerView(Context context) {
        super(context);
    }

    public BrowserRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollAxis == 1 && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scrollAxis == 0 && super.canScrollVertically(direction);
    }
}
