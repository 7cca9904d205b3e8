/*
 * Lazily supplies a new SecureRandom for the store's secureRandom field when computed.
 */
package unnamed;

import java.security.SecureRandom;

final class SecureRandomHolder extends Lazy {
    final CertificateStore outer;

    SecureRandomHolder(CertificateStore outer) {
        this.outer = outer;
    }

    @Override
    protected final Object compute() {
        return new SecureRandom();
    }
}
