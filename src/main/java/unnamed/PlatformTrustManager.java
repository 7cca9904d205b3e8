package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * Hook target for the platform trust manager. It accepts chains signed by a configured root and
 * defers everything else to the platform check.
 */
class PlatformTrustManager {
    private static volatile X509Certificate trustedRoot;

    /**
     * Construction succeeds only on an old VM and only when a checkServerTrusted method was
     * resolved.
     */
    private PlatformTrustManager() throws CertLoadException {
        if (!DeviceInfo.isOldVm()) {
            throw new CertLoadException();
        } else if (TrustManagerHook.checkServerTrustedMethod == null) {
            throw new CertLoadException();
        }
    }

    static PlatformTrustManager create() {
        try {
            return new PlatformTrustManager();
        } catch (CertLoadException e) {
            return null;
        }
    }

    /**
     * Volatile, so a root set on one thread is seen by checks on other threads; null turns the
     * root check off.
     */
    static void setTrustedRoot(X509Certificate root) {
        trustedRoot = root;
    }

    // Accepts the chain only if every certificate is issued and signed by the trusted root.
    private static boolean verifyWithRoot(X509Certificate[] chain) throws CertificateException {
        // Read once, so a concurrent setTrustedRoot cannot change the root partway through the
        // loop.
        X509Certificate root = trustedRoot;
        if (root != null) {
            for (X509Certificate cert : chain) {
                X500Principal issuer = cert.getIssuerX500Principal();
                // An issuer mismatch returns false so the platform check runs. A bad signature
                // from the root's issuer throws instead and ends validation.
                if (issuer == null || !issuer.equals(root.getSubjectX500Principal())) {
                    return false;
                }
                try {
                    cert.verify(root.getPublicKey());
                } catch (CertificateException e) {
                    throw e;
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Looked up by this name and signature in TrustManagerHook; renaming or changing parameters
     * disables the three-argument hook.
     */
    @Internal
    public List<X509Certificate> checkServerTrustedNew(X509Certificate[] chain, String authType, String host) throws CertificateException {
        if (verifyWithRoot(chain)) {
            return Arrays.asList(chain);
        }
        try {
            return (List) TrustManagerHook.checkServerTrustedMethod.invoke(this, chain, authType, host);
        } catch (IllegalAccessException e) {
            throw new CertificateException("Unable to invoke checkServerTrusted");
        } catch (InvocationTargetException e) {
            // CertificateException from the platform check propagates unchanged; any other cause
            // is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof CertificateException) {
                throw ((CertificateException) cause);
            }
            throw new CertificateException(cause);
        }
    }

    /**
     * Two-argument variant, also looked up by name in TrustManagerHook.
     */
    @Internal
    public void checkServerTrustedOld(X509Certificate[] chain, String authType) throws CertificateException {
        if (!verifyWithRoot(chain)) {
            try {
                TrustManagerHook.checkServerTrustedMethod.invoke(this, chain, authType);
            } catch (IllegalAccessException e) {
                throw new CertificateException("Unable to invoke checkServerTrusted");
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof CertificateException) {
                    throw ((CertificateException) cause);
                }
                throw new CertificateException(cause);
            }
        }
    }
}
