/*
 * Holds a ProgressCircle dimension that is either a fixed styled value or a resource id that is
 * read again on demand.
 */
package unnamed;

import android.content.res.TypedArray;

import com.opera.android.custom_views.ProgressCircle;

public final class CircleDimension {
	final ProgressCircle circle;

	private final int dimensionResId;

	public float dimension;

	public CircleDimension(ProgressCircle circle, TypedArray styles, int index, float preferred) {
		this.circle = circle;
		// A resource id of 0 means the attribute held a plain dimension, which is then read once
		// here; otherwise updateDimension must be called before dimension holds a value.
		dimensionResId = styles.getResourceId(index, 0);
		if (dimensionResId == 0) {
			dimension = styles.getDimension(index, preferred);
		}
	}

	public final void updateDimension() {
		if (dimensionResId != 0) {
			dimension = circle.getResources().getDimension(dimensionResId);
		}
	}
}
