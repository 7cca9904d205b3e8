package unnamed;

/**
 * Checked failure used only inside the loaders; their factory methods turn it into a null return.
 */
final class CertLoadException extends Exception {
    CertLoadException(Exception e) {
        super(e);
    }

    CertLoadException() {
    }
}
