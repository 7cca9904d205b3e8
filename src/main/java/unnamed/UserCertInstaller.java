package unnamed;

import android.os.Build;

import java.security.cert.X509Certificate;

/**
 * Where the app itself trusts the proxy's CA certificate: from Android N on, apps trust only the
 * certificates they hold, so the current one is kept here for the app's own trust checks.
 */
final class UserCertInstaller {
    private static volatile X509Certificate certificate;

    private UserCertInstaller() {
    }

    /** An installer from Android N on; null before, where the system stores are used. */
    static UserCertInstaller create() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new UserCertInstaller() : null;
    }

    /** Replaces the trusted certificate; null removes it. */
    static void setCertificate(X509Certificate cert) {
        certificate = cert;
    }

    static X509Certificate getCertificate() {
        return certificate;
    }
}
