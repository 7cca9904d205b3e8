package unnamed;

import android.graphics.Rect;

public interface BoundsProvider {
	/**
	 * @return the currently visible rect
	 */
	public Rect getVisibleRect();
}
