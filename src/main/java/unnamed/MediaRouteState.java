/*
 * Three numbered constants, one shared instance per number, created only here through the private
 * constructor.
 */
package unnamed;

public final class MediaRouteState implements ProtoEnum{
    public static final MediaRouteState PRIORITY_FIRST = new MediaRouteState(0);
    public static final MediaRouteState PRIORITY_SECOND = new MediaRouteState(1);
    public static final MediaRouteState PRIORITY_THIRD = new MediaRouteState(2);

    public final int value;

    private MediaRouteState(int v) {
        value = v;
    }

    @Internal
    public static final MediaRouteState fromInt(int v) {
        MediaRouteState result;
        // Maps 0 to PRIORITY_FIRST, 1 to PRIORITY_SECOND and 2 to PRIORITY_THIRD, and any other
        // value, such as -1, throws IllegalArgumentException.
        switch(v) {
            case 0:
                result = PRIORITY_FIRST;
                break;
            case 1:
                result = PRIORITY_SECOND;
                break;
            case 2:
                result = PRIORITY_THIRD;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
