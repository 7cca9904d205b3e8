/*
 * Holds a banner's root view group and a mutable integer type code.
 */
package unnamed;

import android.view.ViewGroup;

class BannerBase {
    public final ViewGroup view;
    public int type;

    BannerBase(ViewGroup view) {
        this.view = view;
    }
}
