package unnamed;

/**
 * The answer to the certificate warning sheet: go on to the page although its certificate failed
 * (onVisitUnsafe), or go back to safety (onVisitSecure).
 */
public interface SslErrorListener {
    void onVisitUnsafe();

    void onVisitSecure();
}
