/*
 * Seven shared instances numbered 0 to 6, built once by the static block through the private
 * constructor. fromInt looks a number up and returns the matching constant, and getNumber returns
 * the code it was built with. A number read back therefore maps onto the identical object.
 */
package unnamed;

public final class Quality implements ProtoEnum {

    public static final Quality QUALITY_0;
    public static final Quality QUALITY_1;
    public static final Quality QUALITY_2;
    public static final Quality QUALITY_3;
    public static final Quality QUALITY_4;
    public static final Quality QUALITY_5;
    public static final Quality QUALITY_6;
    public final int code;

    static {
        QUALITY_0 = new Quality(0);
        QUALITY_1 = new Quality(1);
        QUALITY_2 = new Quality(2);
        QUALITY_3 = new Quality(3);
        QUALITY_4 = new Quality(4);
        QUALITY_5 = new Quality(5);
        QUALITY_6 = new Quality(6);
    }

    private Quality(final int i) {
        code = i;
    }

    @Internal
    public static final Quality fromInt(final int i) {
        // For example, fromInt(3) returns QUALITY_3 itself, while 7 or -1 throws
        // IllegalArgumentException.
        switch (i) {
        case 0:
            return QUALITY_0;
        case 1:
            return QUALITY_1;
        case 2:
            return QUALITY_2;
        case 3:
            return QUALITY_3;
        case 4:
            return QUALITY_4;
        case 5:
            return QUALITY_5;
        case 6:
            return QUALITY_6;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
