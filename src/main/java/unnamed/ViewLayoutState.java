/*
 * Plain mutable record of a view's size, flags and containers; it has no behaviour.
 */
package unnamed;

import android.view.ViewGroup;

final class ViewLayoutState {
	int width;
	int height;
	boolean expanded;
	ViewGroup parentContainer;
	ViewGroup container;
	boolean enabled;
}
