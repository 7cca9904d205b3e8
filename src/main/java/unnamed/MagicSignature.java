/*
 * Record of one MIME type, its byte pattern, a mask of the same length and the MimeSniffer whose
 * table holds it. The package constructor's trailing byte argument is discarded.
 */
package unnamed;

public final class MagicSignature {
    final MimeSniffer detector;
    public final int[] mask;
    public final int[] pattern;
    public final String mimeType;

    private MagicSignature(MimeSniffer detector, String mimeType, int[] mask, int[] pattern) {
        this.detector = detector;
        this.mask = mask;
        this.pattern = pattern;
        this.mimeType = mimeType;
    }

    MagicSignature(MimeSniffer detector, String mimeType, int[] mask, int[] pattern, byte ignored) {
        this(detector, mimeType, mask, pattern);
    }
}
