package unnamed;

import android.os.Build;

import com.opera.android.utilities.DalvikInterceptor;

import java.lang.reflect.Method;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Resolves the checkServerTrusted method once, at class initialization. It stays null when no
 * trust manager class or method is found.
 */
final class TrustManagerHook {
    static final Method checkServerTrustedMethod = resolveCheckMethod();

    private static Method resolveCheckMethod() {
        try {
            Method resolved;
            Class trustManagerImplClass;
            // API 19 and later use the Conscrypt TrustManagerImpl. Earlier versions use the system
            // trust manager's class, or the Harmony class if there is none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                trustManagerImplClass = Class.forName("com.android.org.conscrypt.TrustManagerImpl");
            } else {
                X509TrustManager trustManager = CertificateStore.getInstance().getSystemTrustManager();
                if (trustManager != null) {
                    trustManagerImplClass = trustManager.getClass();
                } else {
                    trustManagerImplClass = null;
                }
                if (trustManagerImplClass == null) {
                    trustManagerImplClass = Class.forName("org.apache.harmony.xnet.provider.jsse.TrustManagerImpl");
                }
            }
            resolved = hookNewTrustCheck(trustManagerImplClass);
            // The three-argument form with the host is tried first; the two-argument form is the
            // fallback.
            return resolved == null ? hookLegacyTrustCheck(trustManagerImplClass) : resolved;
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns null when the class lacks the three-argument checkServerTrusted.
     */
    private static Method hookNewTrustCheck(Class<?> trustManagerClass) {
        try {
            Method mockTrustCheckMethod = PlatformTrustManager.class.getDeclaredMethod("checkServerTrustedNew", new Class[]{X509Certificate[].class, String.class, String.class});
            return DalvikInterceptor.interceptOrNull(trustManagerClass.getDeclaredMethod("checkServerTrusted", new Class[]{X509Certificate[].class, String.class, String.class}), mockTrustCheckMethod);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method hookLegacyTrustCheck(Class<?> trustManagerClass) {
        try {
            Method mockTrustCheckMethod = PlatformTrustManager.class.getDeclaredMethod("checkServerTrustedOld", new Class[]{X509Certificate[].class, String.class});
            return DalvikInterceptor.interceptOrNull(trustManagerClass.getDeclaredMethod("checkServerTrusted", new Class[]{X509Certificate[].class, String.class}), mockTrustCheckMethod);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
