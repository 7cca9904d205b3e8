package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Key store helpers.
 */
public final class KeyStoreUtils {
    private KeyStoreUtils() {
    }

    /**
     * A key store that reads the entries of both stores (the first one wins on a shared alias) and
     * writes, loads and stores through the first one only.
     */
    public static KeyStore combine(KeyStore writable, KeyStore readOnly) {
        return new KeyStore(new CombinedSpi(writable, readOnly), writable.getProvider(), writable.getType()) {
        };
    }

    private static final class CombinedSpi extends KeyStoreSpi {
        private final KeyStore writable;
        private final KeyStore readOnly;

        CombinedSpi(KeyStore writable, KeyStore readOnly) {
            this.writable = writable;
            this.readOnly = readOnly;
        }

        private KeyStore owner(String alias) {
            try {
                return writable.containsAlias(alias) ? writable : readOnly;
            } catch (KeyStoreException e) {
                return readOnly;
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
            try {
                return owner(alias).getKey(alias, password);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            try {
                return owner(alias).getCertificateChain(alias);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            try {
                return owner(alias).getCertificate(alias);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            try {
                return owner(alias).getCreationDate(alias);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            writable.setKeyEntry(alias, key, password, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            writable.setKeyEntry(alias, key, chain);
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            writable.setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            writable.deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            Set<String> aliases = new LinkedHashSet<>();
            try {
                aliases.addAll(Collections.list(writable.aliases()));
                aliases.addAll(Collections.list(readOnly.aliases()));
            } catch (KeyStoreException e) {
                // A store that was not loaded has no aliases to give.
            }
            return Collections.enumeration(aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            try {
                return writable.containsAlias(alias) || readOnly.containsAlias(alias);
            } catch (KeyStoreException e) {
                return false;
            }
        }

        @Override
        public int engineSize() {
            return Collections.list(engineAliases()).size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            try {
                return owner(alias).isKeyEntry(alias);
            } catch (KeyStoreException e) {
                return false;
            }
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            try {
                return owner(alias).isCertificateEntry(alias);
            } catch (KeyStoreException e) {
                return false;
            }
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            try {
                String alias = writable.getCertificateAlias(cert);
                return alias != null ? alias : readOnly.getCertificateAlias(cert);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            try {
                writable.store(stream, password);
            } catch (KeyStoreException e) {
                throw new IOException(e);
            }
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            writable.load(stream, password);
        }
    }
}
