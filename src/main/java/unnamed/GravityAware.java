/*
 * Lets a text view take a gravity and report right-to-left layout.
 */
package unnamed;

import android.widget.TextView;

public interface GravityAware<W extends TextView & GravityAware<? extends W>> {

    void setGravity2(int gravity);

    boolean isRtl();

}
