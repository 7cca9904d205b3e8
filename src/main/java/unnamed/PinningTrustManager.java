/*
 * Acts as both trust manager and hostname verifier for one host. A connection is accepted when a
 * presented certificate is pinned in the CertificateStore; otherwise the check falls back to the
 * system trust manager and the default hostname verifier. Failures of those fallback checks are
 * reported to a PinningFailureCallback before rejection. When disabled is set, every check passes
 * and no issuers are advertised.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public final class PinningTrustManager implements HostnameVerifier, X509TrustManager {
    private final boolean disabled;
    private final String host;
    private final CertificateStore store;
    private final PinningFailureCallback failureCallback;

    private PinningTrustManager(CertificateStore store, PinningFailureCallback failureCallback, String host, boolean disabled) {
        this.store = store;
        this.failureCallback = failureCallback;
        this.host = host;
        this.disabled = disabled;
    }

    /**
     * The byte argument is not used; this overload only forwards to the private constructor.
     */
    public PinningTrustManager(CertificateStore store, PinningFailureCallback failureCallback, String host, boolean disabled, byte ignored) {
        this(store, failureCallback, host, disabled);
    }

    private static void throwNoSystemTrustManager() throws CertificateException {
        throw new CertificateException("No system trust manager detected. Rejecting all certificates!");
    }

    private static Certificate[] getPeerCertificates(SSLSession session) {
        try {
            return session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            // An unverified peer counts as presenting no certificates, which never matches a pin.
            return new Certificate[0];
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client checks ignore pins and defer only to the system manager.
        if (!this.disabled) {
            X509TrustManager tm = this.store.getSystemTrustManager();
            if (tm != null) {
                tm.checkClientTrusted(chain, authType);
            } else {
                throwNoSystemTrustManager();
            }
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Pin lookup uses the host this manager was built for, not a name taken from the chain.
        if (!this.disabled && !this.store.isPinnedCertificate(this.host, chain)) {
            X509TrustManager tm = this.store.getSystemTrustManager();
            if (tm != null) {
                try {
                    tm.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    this.failureCallback.onPinningFailure();
                    throw e;
                }
            }
            // Reached only when no system trust manager exists, since a successful check returns
            // and a failed one rethrows.
            throwNoSystemTrustManager();
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (this.disabled) {
            return new X509Certificate[0];
        }
        X509TrustManager tm = this.store.getSystemTrustManager();
        return tm != null ? tm.getAcceptedIssuers() : new X509Certificate[0];
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (this.disabled) {
            return true;
        }
        Certificate[] certificates = getPeerCertificates(session);
        // Here the hostname argument is used for the lookup, unlike in checkServerTrusted. A pin
        // match skips hostname checking entirely.
        if (this.store.isPinnedCertificate(hostname, certificates)) {
            return true;
        }
        boolean result = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (result) {
            return result;
        }
        this.failureCallback.onPinningFailure();
        return result;
    }
}
