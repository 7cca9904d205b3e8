package unnamed;

/**
 * The modes in which {@link CompositeVerifier} asks its verifiers about a certificate chain, in
 * order (the last argument of {@link CertVerifier#verify}): first the whole chain, then the chain
 * as far as it goes. values() returns a copy.
 */
public final class VerifyModes {
    // The values and their order are a reading, not settled by the code.
    public static final int PARTIAL = 0;
    public static final int COMPLETE = 1;

    private static final int[] VALUES = {COMPLETE, PARTIAL};

    private VerifyModes() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
