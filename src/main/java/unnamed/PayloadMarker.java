/*
 * A single shared instance numbered 0. fromInt accepts only 0 and returns that instance, throwing
 * IllegalArgumentException for any other number. getNumber returns 0.
 */
package unnamed;

public final class PayloadMarker implements ProtoEnum {

	public static final PayloadMarker INSTANCE;
    public final int code;

    static {
    	INSTANCE = new PayloadMarker();
    }

    private PayloadMarker() {
        code = 0;
    }

    @Internal
    public static final PayloadMarker fromInt(final int i) {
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
