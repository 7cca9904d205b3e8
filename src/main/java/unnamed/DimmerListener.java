/*
 * Callback that receives the Dimmer when it dims.
 */
package unnamed;

import com.opera.android.Dimmer;

public interface DimmerListener {
    void onDimmed(Dimmer dimmer);
}
