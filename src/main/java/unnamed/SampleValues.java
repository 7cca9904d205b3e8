/*
 * Mutable holder for start and end milliseconds and a speed. The byte constructor ignores its
 * argument.
 */
package unnamed;

final class SampleValues {
    public long endMillis;
    public float speed;
    public long startMillis;

    private SampleValues() {
    }

    SampleValues(byte unused) {
        this();
    }
}
