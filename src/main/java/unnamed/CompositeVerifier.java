package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Accepts when any registered verifier accepts in any mode. An empty list rejects everything.
 */
public final class CompositeVerifier implements CertVerifier {
    /**
     * Public and mutable: registration order decides which verifier is tried first.
     */
    public final List<CertVerifier> verifiers = new ArrayList<>();

    CompositeVerifier() {
    }

    @Override
    public final boolean verify(String reportUri, String authType, String certChainEncoded, long authFlagsMask, String origin, String host, int completely) {
        UiThreads.init();
        // Each mode is tried in turn; the passed mode is not used.
        for (int verifyFlags : VerifyModes.values()) {
            for (CertVerifier verifier : this.verifiers) {
                if (verifier.verify(reportUri, authType, certChainEncoded, authFlagsMask, origin, host, verifyFlags)) {
                    return true;
                }
            }
        }
        return false;
    }
}
