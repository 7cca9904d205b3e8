package unnamed;

/**
 * Maps each ArchiveCheck value (less one) to the case of ApkFileUtils' switch: 1 for a match, 2
 * for a signature mismatch, 0 for the rest.
 */
final class ApkCheckSwitchMap {
    static final int[] byOrdinal = new int[5];

    static {
        byOrdinal[ArchiveCheck.MATCH - 1] = 1;
        byOrdinal[ArchiveCheck.SIGNATURE_MISMATCH - 1] = 2;
    }
}
