/*
 * Orders views from highest to lowest elevation, read through ViewUtils4. Equal elevations compare
 * as 0, and non-View arguments fail the cast.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ElevationComparator implements Comparator {
    @Override
    public final int compare(Object view1, Object view2) {
        View v1 = (View) view1;
        View v2 = (View) view2;
        float elevation1 = ViewUtils4.getElevation(v1);
        float elevation2 = ViewUtils4.getElevation(v2);
        return elevation1 > elevation2 ? -1 : (elevation1 < elevation2 ? 1 : 0);
    }
}
