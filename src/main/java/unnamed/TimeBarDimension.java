/*
 * Holds one time-bar dimension read from styled attributes. If the attribute names a dimension
 * resource, the id is kept and refreshDimension reloads the value from resources. Otherwise the
 * literal or default value is stored once and is never refreshed.
 */
package unnamed;

import android.content.res.TypedArray;

import com.opera.android.mediaplayer.exo.CircularTimeBar;

public final class TimeBarDimension {
    public float dimension;
    private final int dimensionResId;
    final CircularTimeBar timeBar;

    public TimeBarDimension(CircularTimeBar owner, TypedArray attributes, int attrIdx,
                            float defaultValue) {
        timeBar = owner;
        dimensionResId = attributes.getResourceId(attrIdx, 0);
        // With a resource id, dimension stays 0 until refreshDimension is called.
        if(dimensionResId == 0)
            dimension = attributes.getDimension(attrIdx, defaultValue);
    }

    public final void refreshDimension() {
        if(dimensionResId != 0)
            dimension = timeBar.getResources().getDimension(dimensionResId);
    }
}
