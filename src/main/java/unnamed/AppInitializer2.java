package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Loads the APK's secondary dex files (classes2.dex, classes3.dex, ...) into the application's
 * class loader, before any class from them is needed. A VM that loads them itself (ART, VM
 * version 2.1 and later) needs nothing. Otherwise each one is copied into its own zip under the
 * app's code cache and appended to the loader's path list by ClassLoaderPatcher.
 */
public final class AppInitializer2 {
    private static final String TAG = "AppInitializer2";
    private static final String SECONDARY_FOLDER = "code_cache" + File.separator + "secondary-dexes";

    private static boolean installed;

    private AppInitializer2() {
    }

    public static void install(Context context) {
        if (isVmMultidexCapable(System.getProperty("java.vm.version"))) {
            return;
        }
        synchronized (AppInitializer2.class) {
            if (installed) {
                return;
            }
            installed = true;
            try {
                ApplicationInfo info = context.getApplicationInfo();
                File dexDir = new File(info.dataDir, SECONDARY_FOLDER);
                dexDir.mkdirs();
                List<File> files = extractSecondaryDexes(new File(info.sourceDir), dexDir);
                if (!files.isEmpty()) {
                    ClassLoaderPatcher.installSecondaryDex(context.getClassLoader(), files, dexDir);
                }
            } catch (Exception e) {
                Log.e(TAG, "secondary dex installation failed", e);
                throw new RuntimeException("secondary dex installation failed (" + e.getMessage() + ")", e);
            }
        }
    }

    /** True for a VM version of 2.1 or later, such as "2.1.0". */
    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        if (parts.length < 2) {
            return false;
        }
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static List<File> extractSecondaryDexes(File apk, File dexDir) throws IOException {
        List<File> files = new ArrayList<File>();
        ZipFile apkZip = new ZipFile(apk);
        try {
            for (int i = 2; ; i++) {
                ZipEntry dexEntry = apkZip.getEntry("classes" + i + ".dex");
                if (dexEntry == null) {
                    break;
                }
                File zip = new File(dexDir, apk.getName() + ".classes" + i + ".zip");
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
                InputStream in = apkZip.getInputStream(dexEntry);
                try {
                    out.putNextEntry(new ZipEntry("classes.dex"));
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.closeEntry();
                } finally {
                    IoUtils.closeQuietly(in);
                    out.close();
                }
                files.add(zip);
            }
        } finally {
            apkZip.close();
        }
        return files;
    }

    /** Finds a field in the object's class or its superclasses and makes it accessible. */
    static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // looks in the superclass next
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /** Finds a method in the object's class or its superclasses and makes it accessible. */
    static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                // looks in the superclass next
            }
        }
        throw new NoSuchMethodException("Method " + name + " not found in " + instance.getClass());
    }

    /** Replaces the array in the object's field by one holding its elements followed by extra. */
    static void appendToArrayField(Object instance, String fieldName, Object[] extra)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = findField(instance, fieldName);
        Object[] original = (Object[]) field.get(instance);
        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(),
                original.length + extra.length);
        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(extra, 0, combined, original.length, extra.length);
        field.set(instance, combined);
    }
}
