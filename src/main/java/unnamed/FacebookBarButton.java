package unnamed;

/**
 * Six shared instances numbered 0 to 5. The private constructor keeps them unique, so == gives the
 * same answer as comparing getNumber.
 */
public final class FacebookBarButton implements ProtoEnum {
    public static final FacebookBarButton ZERO = new FacebookBarButton(0);
    public static final FacebookBarButton ONE = new FacebookBarButton(1);
    public static final FacebookBarButton TWO = new FacebookBarButton(2);
    public static final FacebookBarButton THREE = new FacebookBarButton(3);
    public static final FacebookBarButton FOUR = new FacebookBarButton(4);
    public static final FacebookBarButton FIVE = new FacebookBarButton(5);

    public final int value;

    private FacebookBarButton(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Internal
    public static final FacebookBarButton fromInt(final int number) {
        // Numbers outside 0 to 5 throw IllegalArgumentException instead of mapping to a default
        // value.
        switch (number) {
            case 0:
                return FacebookBarButton.ZERO;
            case 1:
                return FacebookBarButton.ONE;
            case 2:
                return FacebookBarButton.TWO;
            case 3:
                return FacebookBarButton.THREE;
            case 4:
                return FacebookBarButton.FOUR;
            case 5:
                return FacebookBarButton.FIVE;
            default:
                throw new IllegalArgumentException();
        }
    }
}
