package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches Bundle#getIBinder through reflection.
 */
final class BundleCompat2 {
    private static boolean lookupDone;
    private static Method getIBinderMethod;

    static boolean fallbackEnabled;
    static Method fallbackMethod;

    /**
     * Reads a binder from a bundle through the reflected Bundle#getIBinder method.
     *
     * @param bundle the bundle object
     * @param key the key of the binder
     * @return the binder, or null when it cannot be read
     */
    public static IBinder getIBinder(Bundle bundle, String key) {
        // The lookup runs once; a missing method leaves the field null for good.
        if (!lookupDone) {
            try {
                getIBinderMethod = Bundle.class.getMethod("getIBinder", String.class);
                getIBinderMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            lookupDone = true;
        }
        IBinder result = null;
        if (getIBinderMethod != null) {
            try {
                result = (IBinder) getIBinderMethod.invoke(bundle, key);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                // After one failed call the method is dropped, and every later call returns null.
                getIBinderMethod = null;
            }
        }
        return result;
    }
}
