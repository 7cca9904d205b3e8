/*
 * Single-method contract for anything that can start an activity from an Intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityStarter2 {
    void startActivity(Intent intent);
}
