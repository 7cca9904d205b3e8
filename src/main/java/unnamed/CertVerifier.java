package unnamed;

/**
 * Returns true when the chain is accepted.
 */
public interface CertVerifier {
    boolean verify(String reportUri, String authType, String certChainEncoded, long authFlagsMask, String origin, String host, int completely);
}
