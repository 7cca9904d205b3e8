/*
 * Abstract check, typed by an AppBarLayout subtype, that reports whether scrolling is possible.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarCheck<T extends AppBarLayout> {

    public abstract boolean canScroll();
}
