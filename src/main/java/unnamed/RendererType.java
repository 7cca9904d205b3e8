/*
 * Defines five int-backed constants numbered 0 to 4, each a single shared instance created in the
 * static block. getNumber returns the stored number and fromInt maps it back to the same instance,
 * so == comparison is reliable.
 */
package unnamed;

public final class RendererType implements ProtoEnum {
    public final int value;

    private RendererType(int i) {
        this.value = i;
    }

    public static final RendererType ZERO;
    public static final RendererType ONE;
    public static final RendererType TWO;
    public static final RendererType THREE;
    public static final RendererType FOUR;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final RendererType fromInt(int value) {
        // Any number outside 0 to 4 throws IllegalArgumentException, for example fromInt(5) or
        // fromInt(-1).
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case 4:
                return FOUR;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new RendererType(0);
        ONE = new RendererType(1);
        TWO = new RendererType(2);
        THREE = new RendererType(3);
        FOUR = new RendererType(4);
    }
}
