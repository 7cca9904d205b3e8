/*
 * Process-wide holder of the proxy CA certificate's trust state. Three lazy providers decide the
 * routes: a reflective system installer, a user installer, and a key store that exists only when
 * the first is present and the second is not. installCertificate pushes a certificate, or its
 * removal when given null, through each route that exists. getSslContext builds a TLS context over
 * the key store and caches it under lock until a change to the store clears it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CertificateManager {
    private static final CertificateManager INSTANCE = new CertificateManager();
    final Lazy<CertInstallMethods> systemCertHelper = new LibcoreCertProvider(this);
    final Lazy<UserCertInstaller> userCertHelper;
    /**
     * Read by CaCertLoadTask and installCertificate; a null value turns off every key store and
     * SSL context step.
     */
    public final Lazy<KeyStore> keyStore = new AndroidCaStoreProvider(this);
    private final Object lock;
    private SSLContext sslContext;

    private CertificateManager() {
        this.lock = new Object();
        this.userCertHelper = Lazy.fromCallable(new UserCertProvider(this));
    }

    public static CertificateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for null bytes, a parse failure or a non-X.509 result, and installCertificate
     * treats each of these like a removal.
     */
    private static X509Certificate parseCertificate(byte[] certBytes) {
        if (certBytes == null) {
            return null;
        }
        try {
            CertificateFactory x509 = CertificateFactory.getInstance("X.509");
            InputStream stream = new ByteArrayInputStream(certBytes);
            Certificate cert = x509.generateCertificate(stream);
            if (cert instanceof X509Certificate) {
                return (X509Certificate) cert;
            }
            return null;
        } catch (CertificateException e) {
            return null;
        }
    }

    private static SSLContext createSslContext(KeyStore keyStore) {
        try {
            // The trust managers built from the given store trust only its entries.
            // SSLContext.init gets no key managers and the default random source.
            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init(keyStore);
            // Create ssl context.
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, tmFactory.getTrustManagers(), null);
            return sSLContext;
        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            return null;
        }
    }

    /**
     * The argument is used only when nothing is cached, so a cached context is returned even if it
     * was built from another store. A failed build leaves null cached, so the next call tries
     * again.
     */
    public final SSLContext getSslContext(KeyStore keysotre) {
        synchronized (this.lock) {
            if (sslContext == null) {
                sslContext = createSslContext(keysotre);
            }
            SSLContext sSLContext = this.sslContext;
            return sSLContext;
        }
    }

    final void installCertificate(byte[] bArr) {
        CertInstallMethods NativeJSBHelper = this.systemCertHelper.get();
        byte[] bArr2;
        if (NativeJSBHelper != null) {
            bArr2 = bArr;
            if (bArr2 != null) {
                try {
                    // The static methods are invoked with a null target. Reflection failures are
                    // ignored, and the user installer and key store steps still run.
                    NativeJSBHelper.installMethod.invoke(null, new Object[]{bArr2});
                } catch (IllegalAccessException e) {

                } catch (InvocationTargetException e2) {

                } catch (IllegalArgumentException e3) {

                }
            } else {
                try {
                    try {
                        NativeJSBHelper.removeMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e4) {

                    } catch (IllegalArgumentException e5) {

                    }
                } catch (IllegalAccessException e6) {

                }
            }
        } else {
            bArr2 = bArr;
        }
        X509Certificate cert = parseCertificate(bArr2);
        // The parsed certificate is passed on even when it is null, so a removal also reaches the
        // user installer.
        if (this.userCertHelper.get() != null) {
            UserCertInstaller.setCertificate(cert);
        }
        KeyStore keyStore = this.keyStore.get();
        if (keyStore != null) {
            synchronized (this.lock) {
                // The cached context is dropped only when the trust store actually changes.
                try {
                    if (cert != null) {
                        keyStore.setCertificateEntry("opera-ca", cert);
                        this.sslContext = null;
                    } else if (keyStore.containsAlias("opera-ca")) {
                        keyStore.deleteEntry("opera-ca");
                        this.sslContext = null;
                    }
                } catch (KeyStoreException e9) {

                }
            }
        }
    }
}
