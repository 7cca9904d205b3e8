package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Resolves the Chromium test-root methods by reflection. Each factory returns null when either the
 * class or a method cannot be found.
 */
final class TestRootCertLoader {
    final Method addTestRootCertMethod;
    final Method clearTestRootCertsMethod;
    private final Class<?> targetClass;

    private TestRootCertLoader(String className) throws CertLoadException {
        this.targetClass = loadTargetClass(className);
        this.addTestRootCertMethod = findMethod("addTestRootCertificate", byte[].class);
        this.clearTestRootCertsMethod = findMethod("clearTestRootCertificates", new Class[0]);
    }

    /**
     * setAccessible is required because getDeclaredMethod may return a non-public method.
     */
    private Method findMethod(String name, Class<?>... parameterTypes) throws CertLoadException {
        try {
            Method method = this.targetClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new CertLoadException(e);
        }
    }

    private static Class<?> loadTargetClass(String className) throws CertLoadException {
        // The platform-prefixed name is tried before the plain one, both here and in the fallback
        // loader.
        String[] names = new String[]{"com.android." + className, className};
        for (String name : names) {
            try {
                return Thread.currentThread().getContextClassLoader().loadClass(name);
            } catch (ClassNotFoundException e) {
                // Try the next candidate name.
            }
        }
        // Fall back to the class loader of the WebView package.
        String packageName = DeviceInfo.getWebViewPackage();
        if (packageName == null) {
            throw new CertLoadException();
        }
        try {
            // A ClassCastException from this cast is turned into CertLoadException below.
            Context context = (Application) Reflect.invoke("android.app.AppGlobals", "getInitialApplication", null, new Object[0]);
            // Flags 3 combine CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY. The first is
            // needed to load the package's classes through its class loader.
            Context packageContext = context.createPackageContext(packageName, 3);
            for (String name : names) {
                try {
                    return packageContext.getClassLoader().loadClass(name);
                } catch (ClassNotFoundException e) {
                    // Try the next candidate name.
                }
            }
            throw new CertLoadException();
        } catch (PackageManager.NameNotFoundException | ClassCastException e) {
            throw new CertLoadException(e);
        }
    }

    /**
     * Returns null instead of throwing, so callers must check for null.
     */
    static TestRootCertLoader createX509Util() {
        try {
            return new TestRootCertLoader("org.chromium.net.X509Util");
        } catch (CertLoadException e) {
            return null;
        }
    }

    static TestRootCertLoader createAndroidNetworkLibrary() {
        try {
            return new TestRootCertLoader("org.chromium.net.AndroidNetworkLibrary");
        } catch (CertLoadException e) {
            return null;
        }
    }
}
