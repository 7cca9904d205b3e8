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
import java.util.Date;
import java.util.Enumeration;

/**
 * Key store backed by two stores. Reads check primary first and fall back to secondary. Writes,
 * load and store touch primary only.
 */
final class UnionKeyStoreSpi extends KeyStoreSpi {
    private KeyStore primary;
    private KeyStore secondary;

    private UnionKeyStoreSpi(KeyStore firstStore, KeyStore secondStore) {
        this.primary = firstStore;
        this.secondary = secondStore;
    }

    /**
     * The union store reports the first store's provider and type.
     */
    static KeyStore create(KeyStore firstStore, KeyStore secondStore) {
        KeyStoreSpi spi = new UnionKeyStoreSpi(firstStore, secondStore);
        return new UnionKeyStore(spi, firstStore.getProvider(), firstStore.getType());
    }

    /**
     * Lists primary aliases, then secondary aliases. An alias held by both stores appears twice.
     */
    @Override
    public final Enumeration<String> engineAliases() {
        try {
            return new ConcatEnumeration<>(this.primary.aliases(), this.secondary.aliases());
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean engineContainsAlias(String alias) {
        try {
            return this.primary.containsAlias(alias) || this.secondary.containsAlias(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only primary entries can be deleted. An alias found only in secondary, or in neither,
     * throws.
     */
    @Override
    public final void engineDeleteEntry(String alias) throws KeyStoreException {
        if (this.primary.containsAlias(alias)) {
            this.primary.deleteEntry(alias);
            return;
        }
        throw new KeyStoreException();
    }

    @Override
    public final Certificate engineGetCertificate(String alias) {
        try {
            // An alias present in primary shadows the same alias in secondary, even if primary
            // returns null for it.
            return this.primary.containsAlias(alias) ? this.primary.getCertificate(alias) : this.secondary.getCertificate(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String engineGetCertificateAlias(Certificate cert) {
        try {
            // A certificate held by both stores resolves to its primary alias.
            String alias = this.primary.getCertificateAlias(cert);
            if (alias == null) {
                alias = this.secondary.getCertificateAlias(cert);
            }
            return alias;
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Certificate[] engineGetCertificateChain(String alias) {
        try {
            return this.primary.containsAlias(alias) ? this.primary.getCertificateChain(alias) : this.secondary.getCertificateChain(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Date engineGetCreationDate(String alias) {
        try {
            return this.primary.containsAlias(alias) ? this.primary.getCreationDate(alias) : this.secondary.getCreationDate(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        try {
            Key key;
            // The key comes from whichever store owns the alias, so the password must match that
            // store's entry.
            if (this.primary.containsAlias(alias)) {
                key = this.primary.getKey(alias, password);
            } else {
                key = this.secondary.getKey(alias, password);
            }
            return key;
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean engineIsCertificateEntry(String alias) {
        try {
            return this.primary.containsAlias(alias) ? this.primary.isCertificateEntry(alias) : this.secondary.isCertificateEntry(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean engineIsKeyEntry(String alias) {
        try {
            return this.primary.containsAlias(alias) ? this.primary.isKeyEntry(alias) : this.secondary.isKeyEntry(alias);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads primary only. Secondary must already be loaded by whoever created it.
     */
    @Override
    public final void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        this.primary.load(stream, password);
    }

    @Override
    public final void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        this.primary.setCertificateEntry(alias, cert);
    }

    @Override
    public final void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        this.primary.setKeyEntry(alias, key, password, chain);
    }

    @Override
    public final void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        this.primary.setKeyEntry(alias, key, chain);
    }

    /**
     * An alias held by both stores counts twice, matching engineAliases.
     */
    @Override
    public final int engineSize() {
        try {
            return this.primary.size() + this.secondary.size();
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        try {
            this.primary.store(stream, password);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        }
    }
}
