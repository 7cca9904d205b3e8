/*
 * Supplies CertificateStore's system trust manager lazily by loading it from the platform CA
 * store. Any checked failure during the load, whether algorithm, key store, certificate or I/O,
 * becomes null. PinningTrustManager treats null as having no system trust manager.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.X509TrustManager;

final class SystemTrustManagerHolder extends Lazy {
    final CertificateStore outer;

    SystemTrustManagerHolder(CertificateStore outer) {
        this.outer = outer;
    }

    private static X509TrustManager tryLoadSystemTrustManager() {
        try {
            return CertificateStore.loadSystemTrustManager();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (KeyStoreException e2) {
            return null;
        } catch (CertificateException e3) {
            return null;
        } catch (IOException e4) {
            return null;
        }
    }

    @Override
    protected final Object compute() {
        return tryLoadSystemTrustManager();
    }
}
