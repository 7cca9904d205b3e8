package unnamed;

/**
 * How a downloaded apk archive compares with the expected version, package and signature.
 */
final class ArchiveCheck {
    static final int UNREADABLE = 1;
    static final int VERSION_MISMATCH = 2;
    static final int PACKAGE_MISMATCH = 3;
    static final int MATCH = 4;
    static final int SIGNATURE_MISMATCH = 5;
}
