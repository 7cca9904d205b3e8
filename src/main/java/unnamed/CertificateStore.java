/*
 * Holds the shared certificate state used by pinning checks: a per-domain set of pinned X509
 * certificates guarded by a lock, a lazily loaded system trust manager, and a lazily created
 * SecureRandom. isPinnedCertificate answers whether any certificate of a presented chain is pinned
 * for a domain. The system trust manager is built from the platform's AndroidCAStore key store.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateStore {
    private static final CertificateStore ourInstance = new CertificateStore();
    public final Lazy<SecureRandom> secureRandom;
    private final Lazy<X509TrustManager> systemTrustManager = new SystemTrustManagerHolder(this);
    final Object lock = new Object();
    /**
     * Keyed by domain. Reads here happen under lock, so any code that changes this map should hold
     * lock as well.
     */
    final Map<String, Set<X509Certificate>> trustedCertificates = new HashMap<String, Set<X509Certificate>>();

    public CertificateStore() {
        this.secureRandom = new SecureRandomHolder(this);
    }

    public static CertificateStore getInstance() {
        return ourInstance;
    }

    final boolean isPinnedCertificate(String domain, Certificate[] certificates) {
        // An empty chain never matches and returns without taking the lock.
        if (certificates.length == 0) {
            return false;
        }
        boolean result = false;
        synchronized (this.lock) {
            Set<X509Certificate> allowedCerts = this.trustedCertificates.get(domain);
            if (allowedCerts != null) {
                for (Certificate cert : certificates) {
                    // A single pinned certificate anywhere in the chain, leaf or intermediate, is
                    // enough for a match.
                    if (allowedCerts.contains(cert)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    static X509TrustManager loadSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException, IOException,
            CertificateException {
        UiThreads.dispose();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
        // A null stream and null password load the platform CA store as is.
        keyStore.load(null, null);
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers != null) {
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        }
        // Null means no X509 manager was offered, which PinningTrustManager treats as having no
        // system trust manager.
        return null;
    }

    public final X509TrustManager getSystemTrustManager() {
        // Returns null when the trust manager could not be loaded.
        return this.systemTrustManager.get();
    }

}
