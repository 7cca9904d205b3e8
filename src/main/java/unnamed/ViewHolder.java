/*
 * Mutable holder for a view together with its visibility flag and position.
 */
package unnamed;

import android.view.View;

public final class ViewHolder {
    public View view;
    public boolean visible;
    public int position;
}
