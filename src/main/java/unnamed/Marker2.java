package unnamed;

public final class Marker2 implements ProtoEnum {

	public static final Marker2 INSTANCE;
    public final int code;

    static {
    	INSTANCE = new Marker2();
    }

    private Marker2() {
        code = 0;
    }

    /**
     * Zero is the only accepted number, and it always maps to the single instance.
     */
    @Internal
    public static final Marker2 fromInt(final int i) {
        switch (i) {
        case 0:
            return INSTANCE;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return code;
    }
}
