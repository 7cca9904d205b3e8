package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a full-screen ad's content, which can be moved up by an offset (expanded) or back
 * (collapsed); while locked it is not moved.
 */
public class ScrollContainer extends FrameLayout {
    public final View content;
    /** How far the content moves up when expanded. */
    public int offset;
    /** How far it is moved now. */
    public int currentOffset;
    public boolean locked;

    public ScrollContainer(Context context, View content) {
        super(context);
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the content back to where it started. */
    public void collapse() {
        if (locked || currentOffset == 0) {
            return;
        }
        content.offsetTopAndBottom(-currentOffset);
        currentOffset = 0;
    }
}
