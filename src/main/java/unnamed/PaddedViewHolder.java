/*
 * Row holder that can widen its horizontal insets. With doublePadding set, left and right are
 * doubled and top and bottom are zeroed, so 8, 4, 8, 4 becomes 16, 0, 16, 0.
 */
package unnamed;

import android.view.View;

public abstract class PaddedViewHolder extends BaseItemHolder {
    private final boolean doublePadding;

    PaddedViewHolder(View itemView, boolean doublePadding) {
        super(itemView);
        this.doublePadding = doublePadding;
    }

    @Override
    public void layoutItem(int left, int top, int right, int bottom) {
        if (doublePadding) {
            super.layoutItem(left * 2, 0, right * 2, 0);
        } else {
            super.layoutItem(left, top, right, bottom);
        }
    }
}
