/*
 * Eight shared instances numbered 0 to 7, created once in the static block. fromInt returns the
 * instance for a number and getNumber gives the number back, so the two round-trip. NO_NETWORK is
 * a second name for the same object as KIND_5, not a ninth value.
 */
package unnamed;

public final class Kind implements ProtoEnum {

	public static final Kind KIND_0;
    public static final Kind KIND_1;
    public static final Kind KIND_2;
    public static final Kind KIND_3;
    public static final Kind KIND_4;
    public static final Kind KIND_5;
    public static final Kind KIND_6;
    public static final Kind KIND_7;
    public final int code;

    static {
    	// These assignments run before the NO_NETWORK initializer below, because static
    	// initializers execute in text order. That is why NO_NETWORK sees KIND_5 already set
    	// instead of null.
    	KIND_0 = new Kind(0);
        KIND_1 = new Kind(1);
        KIND_2 = new Kind(2);
        KIND_3 = new Kind(3);
        KIND_4 = new Kind(4);
        KIND_5 = new Kind(5);
        KIND_6 = new Kind(6);
        KIND_7 = new Kind(7);
    }

    /** An open bid that failed while the device was offline (number guessed; see BidStatus). */
    public static final Kind NO_NETWORK = KIND_5;

    private Kind(final int i) {
        code = i;
    }

    @Internal
    public static final Kind fromInt(final int i) {
        // fromInt(5) therefore returns the very object NO_NETWORK refers to. Values outside 0..7
        // throw IllegalArgumentException.
        switch (i) {
        case 0:
            return KIND_0;
        case 1:
            return KIND_1;
        case 2:
            return KIND_2;
        case 3:
            return KIND_3;
        case 4:
            return KIND_4;
        case 5:
            return KIND_5;
        case 6:
            return KIND_6;
        case 7:
            return KIND_7;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
