package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;

/**
 * Subclass needed only to reach KeyStore's protected constructor with a custom SPI.
 */
final class UnionKeyStore extends KeyStore {
    UnionKeyStore(KeyStoreSpi keyStoreSpi, Provider provider, String type) {
        super(keyStoreSpi, provider, type);
    }
}
