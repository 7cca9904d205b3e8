/*
 * Lazily supplies the key store that CertificateManager writes its "opera-ca" trust entry into and
 * builds its SSL context from. compute() hands the Lazy base whatever buildKeyStore returns. That
 * is null when the system installer is missing or the user installer is present, and also whenever
 * creating or loading a store throws.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

final class AndroidCaStoreProvider extends Lazy {
    final CertificateManager owner;

    AndroidCaStoreProvider(CertificateManager owner) {
        this.owner = owner;
    }

    // Builds a key store seeded from the system CA store, only when the system
    // installer is available and the user installer is not.
    private KeyStore buildKeyStore() {
        // Callers skip every key store step on a null result, so on devices using the user
        // installer the certificate goes only through the installer routes.
        if (!(this.owner.systemCertHelper.get() == null) && this.owner.userCertHelper.get() == null) {
            try {
                KeyStore androidCAStore = loadAndroidCaStore();
                KeyStore defaultStore = KeyStore.getInstance(KeyStore.getDefaultType());
                if (androidCAStore != null) {
                    defaultStore = KeyStoreUtils.combine(defaultStore, androidCAStore);
                }
                defaultStore.load(null, null);
                return defaultStore;
            } catch (NoSuchAlgorithmException e) {

            } catch (KeyStoreException e2) {

            } catch (IOException e3) {

            } catch (CertificateException e4) {

            }
        }
        return null;
    }

    private static KeyStore loadAndroidCaStore() throws IOException {
        KeyStore keyStore;
        try {
            // The platform store type is looked up by name. A device without it makes this return
            // null, and buildKeyStore then loads the default-type store alone.
            keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
        } catch (KeyStoreException e) {
            return null;
        } catch (CertificateException e1) {
            return null;
        } catch (NoSuchAlgorithmException e2) {
            return null;
        }
        return keyStore;
    }

    @Override
    protected final Object compute() {
        return buildKeyStore();
    }
}
