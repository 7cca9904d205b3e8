/*
 * Three shared constants numbered 0 to 2. fromInt maps a number to its constant and getNumber maps
 * it back.
 */
package unnamed;

public final class ReportedUpdateMode implements ProtoEnum {
    /**
     * Built once when the class loads; the private constructor allows no others from outside.
     */
    public static final ReportedUpdateMode ZERO = new ReportedUpdateMode(0);
    public static final ReportedUpdateMode ONE = new ReportedUpdateMode(1);
    public static final ReportedUpdateMode TWO = new ReportedUpdateMode(2);
    public final int value;

    private ReportedUpdateMode(int value) {
        this.value = value;
    }

    @Internal
    public static final ReportedUpdateMode fromInt(int value) {
        ReportedUpdateMode stage;
        switch (value) {
            case 0:
                stage = ZERO;
                break;
            case 1:
                stage = ONE;
                break;
            case 2:
                stage = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return stage;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
