package unnamed;

/**
 * Six singleton codes, 0 to 5, with getNumber returning the constructor argument.
 */
public final class AdResponseStatus implements ProtoEnum {

	public static final AdResponseStatus STATUS_0;
    public static final AdResponseStatus STATUS_1;
    public static final AdResponseStatus STATUS_2;
    public static final AdResponseStatus STATUS_3;
    public static final AdResponseStatus STATUS_4;
    public static final AdResponseStatus STATUS_5;
    public final int code;

    static {
    	STATUS_0 = new AdResponseStatus(0);
        STATUS_1 = new AdResponseStatus(1);
        STATUS_2 = new AdResponseStatus(2);
        STATUS_3 = new AdResponseStatus(3);
        STATUS_4 = new AdResponseStatus(4);
        STATUS_5 = new AdResponseStatus(5);
    }

    private AdResponseStatus(final int i) {
        code = i;
    }

    /**
     * The valid range is 0 to 5; anything else throws.
     */
    @Internal
    public static final AdResponseStatus fromInt(final int i) {
        switch (i) {
        case 0:
            return STATUS_0;
        case 1:
            return STATUS_1;
        case 2:
            return STATUS_2;
        case 3:
            return STATUS_3;
        case 4:
            return STATUS_4;
        case 5:
            return STATUS_5;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
