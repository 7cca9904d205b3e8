package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * BundleCompat before API 18: the Bundle's hidden getIBinder and putIBinder methods, looked up once
 * by reflection. putter is putIBinder and gotPutter tells it was looked up (BundleCompat.putBinder
 * sets them); getter and gotGetter are the same for getIBinder.
 */
final class BundleCompatBaseImpl {
    static Method putter;
    static boolean gotPutter;
    private static Method getter;
    private static boolean gotGetter;

    private BundleCompatBaseImpl() {
    }

    static IBinder getBinder(Bundle bundle, String key) {
        if (!gotGetter) {
            try {
                getter = Bundle.class.getMethod("getIBinder", String.class);
                getter.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            gotGetter = true;
        }
        if (getter != null) {
            try {
                return (IBinder) getter.invoke(bundle, key);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ignored) {
                // As with putIBinder, one failed call skips all later ones.
                getter = null;
            }
        }
        return null;
    }
}
