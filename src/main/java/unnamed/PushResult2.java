/*
 * Result of a personality fetch: an optional Bundle, with success always true.
 */
package unnamed;

import android.os.Bundle;

final class PushResult2 {
    public final Bundle data;
    public final boolean success = true;

    PushResult2(Bundle data) {
        this.data = data;
    }
}
