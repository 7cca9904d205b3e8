/*
 * Reads and writes IBinder values in a Bundle: from API 18 through Bundle's own methods, below
 * that through BundleCompatBaseImpl, whose putter is found by reflection once and cached in its
 * static fields.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;

public final class BundleCompat {
    public static IBinder getBinder(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return bundle.getBinder(key);
        }
        return BundleCompatBaseImpl.getBinder(bundle, key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bundle.putBinder(key, binder);
            return;
        }
        // Older platforms only expose the hidden putIBinder method
        if (!BundleCompatBaseImpl.gotPutter) {
            try {
                BundleCompatBaseImpl.putter = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
                BundleCompatBaseImpl.putter.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            // Marked even when the lookup failed, so the reflection lookup is tried only once.
            BundleCompatBaseImpl.gotPutter = true;
        }
        if (BundleCompatBaseImpl.putter != null) {
            try {
                BundleCompatBaseImpl.putter.invoke(bundle, key, binder);
            } catch (InvocationTargetException |
                    IllegalAccessException |
                    IllegalArgumentException ignored) {
                // After one failed call the cached method is dropped, so later puts on old
                // platforms store nothing and report no error.
                BundleCompatBaseImpl.putter = null;
            }
        }
    }
}
