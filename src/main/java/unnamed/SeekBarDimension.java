/*
 * Reads a dimension attribute for a CircularSeekBar. When the attribute references a resource, the
 * id is kept so refreshDimension can reread it, and dimension stays 0 until then. Literal values
 * are read once.
 */
package unnamed;

import android.content.res.TypedArray;

import com.opera.android.custom_views.CircularSeekBar;

public final class SeekBarDimension {
    final CircularSeekBar seekBar;
    public float dimension;
    private final int resourceId;

    public SeekBarDimension(CircularSeekBar seekBar, TypedArray a, int index, float defaultValue) {
        this.seekBar = seekBar;
        this.resourceId = a.getResourceId(index, 0);
        if (this.resourceId == 0) {
            this.dimension = a.getDimension(index, defaultValue);
        }
    }

    public final void refreshDimension() {
        if (this.resourceId != 0) {
            this.dimension = this.seekBar.getResources().getDimension(this.resourceId);
        }
    }
}
