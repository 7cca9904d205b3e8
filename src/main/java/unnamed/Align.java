/*
 * A closed set of three shared instances numbered 0 to 2. fromInt turns a number back into its
 * instance and getNumber returns the number. Because the constructor is private, these are the
 * only instances, so == can compare them.
 */
package unnamed;

public final class Align implements ProtoEnum {

    public static final Align ALIGN_0;
    public static final Align ALIGN_1;
    public static final Align ALIGN_2;
    public final int code;

    static {
        ALIGN_0 = new Align(0);
        ALIGN_1 = new Align(1);
        ALIGN_2 = new Align(2);
    }

    private Align(final int i) {
        code = i;
    }

    @Internal
    public static final Align fromInt(final int i) {
        // Any number outside 0..2 throws IllegalArgumentException rather than returning null.
        switch (i) {
        case 0:
            return ALIGN_0;
        case 1:
            return ALIGN_1;
        case 2:
            return ALIGN_2;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
