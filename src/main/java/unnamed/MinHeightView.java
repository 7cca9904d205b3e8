/*
 * Plain view whose suggested minimum height is the value setMinHeight last stored, 0 before any
 * call; each call requests a new layout so the next measure sees it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class MinHeightView extends View {
    private int minHeight;

    public MinHeightView(Context context) {
        super(context);
    }

    public final void setMinHeight(int height) {
        this.minHeight = height;
        this.requestLayout();
    }

    protected final int getSuggestedMinimumHeight() {
        return this.minHeight;
    }
}
