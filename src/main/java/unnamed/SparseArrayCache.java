/*
 * Holds a single SparseArray mapping int keys to int arrays.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseArrayCache {
	public final SparseArray<int[]> arraysByKey;

	public SparseArrayCache() {
		this.arraysByKey = new SparseArray<>();
	}
}
