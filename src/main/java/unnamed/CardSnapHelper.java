package unnamed;

import android.support.v7.widget.PagerSnapHelper;

/**
 * Snaps a carousel's list to one card at a time.
 */
public final class CardSnapHelper extends PagerSnapHelper {
}
