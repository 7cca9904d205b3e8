/*
 * Three fixed singletons, OFF, ON and AUTO, each carrying its wire number. fromInt and getNumber
 * convert between number and instance, so instances can be compared by identity.
 */
package unnamed;

public final class FavoriteBarActionKind implements ProtoEnum {
    public final static FavoriteBarActionKind OFF = new FavoriteBarActionKind(0);
    public final static FavoriteBarActionKind ON = new FavoriteBarActionKind(1);
    public final static FavoriteBarActionKind AUTO = new FavoriteBarActionKind(2);
    public final int value;
    private FavoriteBarActionKind(int i) {
        this.value = i;
    }

    @Internal
    public static final FavoriteBarActionKind fromInt(int i) {
        // Only 0, 1 and 2 are accepted; any other number, negative ones included, throws
        // IllegalArgumentException.
        switch (i) {
            case 0:
                return OFF;
            case 1:
                return ON;
            case 2:
                return AUTO;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
