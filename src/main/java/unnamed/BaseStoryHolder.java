package unnamed;

import android.view.View;

/**
 * Base of the sport cells (matches, scores, stories): the logos load with the holder's priority,
 * and an unpadded cell spans the full width while a padded one keeps the side insets it is given.
 */
abstract class BaseStoryHolder extends BaseItemHolder {
    /** The load priority of the cell's images, as the image views take it. */
    protected final SizeSource imageOptions;
    protected final boolean padded;

    BaseStoryHolder(View itemView, boolean padded) {
        super(itemView);
        this.padded = padded;
        this.imageOptions = priority;
    }

    @Override
    public void layoutItem(int left, int top, int right, int bottom) {
        if (padded) {
            super.layoutItem(left, top, right, bottom);
        } else {
            super.layoutItem(0, top, 0, bottom);
        }
    }
}
