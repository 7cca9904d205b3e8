/*
 * Moves a string value from one bundle key to another, doing nothing if the old key is absent.
 */
package unnamed;

import android.os.Bundle;

public final class BundleUtils {
    public static void renameBundleKey(Bundle bundle, String oldKey, String newKey) {
        if (bundle.containsKey(oldKey)) {
            bundle.putString(newKey, bundle.getString(oldKey));
            bundle.remove(oldKey);
        }

    }
}
