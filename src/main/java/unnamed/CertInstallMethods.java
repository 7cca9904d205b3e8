package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The static methods of a platform certificate store that add a CA certificate (given as DER
 * bytes) to what the whole process trusts, and take it away again; found by reflection, so
 * null where the platform has no such store.
 */
final class CertInstallMethods {
    final Method installMethod;
    final Method removeMethod;

    private CertInstallMethods(Method installMethod, Method removeMethod) {
        this.installMethod = installMethod;
        this.removeMethod = removeMethod;
    }

    /** The platform's trusted certificate store (Conscrypt's). */
    static CertInstallMethods create() {
        return find("com.android.org.conscrypt.TrustedCertificateStore");
    }

    /** The older store of the platform's libcore. */
    static CertInstallMethods createFallback() {
        return find("org.apache.harmony.xnet.provider.jsse.TrustedCertificateStore");
    }

    private static CertInstallMethods find(String className) {
        try {
            Class<?> store = Class.forName(className);
            Method install = store.getDeclaredMethod("installCertificate", byte[].class);
            Method remove = store.getDeclaredMethod("removeCertificate");
            if (!Modifier.isStatic(install.getModifiers()) || !Modifier.isStatic(remove.getModifiers())) {
                return null;
            }
            install.setAccessible(true);
            remove.setAccessible(true);
            return new CertInstallMethods(install, remove);
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }
}
