/*
 * Three shared instances numbered 0 to 2. fromInt returns the constant for a number and getNumber
 * returns its code. Any number outside 0..2 makes fromInt throw IllegalArgumentException.
 */
package unnamed;

public final class Scale implements ProtoEnum {

    public static final Scale SCALE_0;
    public static final Scale SCALE_1;
    public static final Scale SCALE_2;
    public final int code;

    static {
        SCALE_0 = new Scale(0);
        SCALE_1 = new Scale(1);
        SCALE_2 = new Scale(2);
    }

    private Scale(final int i) {
        code = i;
    }

    @Internal
    public static final Scale fromInt(final int i) {
        switch (i) {
        case 0:
            return SCALE_0;
        case 1:
            return SCALE_1;
        case 2:
            return SCALE_2;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
