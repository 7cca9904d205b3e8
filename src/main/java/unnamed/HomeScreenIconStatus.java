/*
 * Typesafe enumeration of four constants numbered 0 to 3, each also reachable under a second
 * descriptive name that refers to the same object. fromInt returns the shared constants, so
 * fromInt(2) == ADDED holds and identity comparison is valid for decoded values. getNumber gives
 * the number back for encoding.
 */
package unnamed;

public final class HomeScreenIconStatus implements ProtoEnum {
    
    public static final HomeScreenIconStatus ZERO = new HomeScreenIconStatus(0);
    
    public static final HomeScreenIconStatus ONE = new HomeScreenIconStatus(1);
    
    public static final HomeScreenIconStatus TWO = new HomeScreenIconStatus(2);
    
    public static final HomeScreenIconStatus THREE = new HomeScreenIconStatus(3);

    // The names of the home screen icon report (OspManager): an install older than the icon, no
    // answer yet, the icon added, the icon declined.
    public static final HomeScreenIconStatus LEGACY_INSTALL = ZERO;
    public static final HomeScreenIconStatus NOT_SET = ONE;
    public static final HomeScreenIconStatus ADDED = TWO;
    public static final HomeScreenIconStatus NOT_ADDED = THREE;
    
    public final int number;
    
    private HomeScreenIconStatus(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final HomeScreenIconStatus fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                // A number outside 0 to 3 throws IllegalArgumentException, so an unknown number
                // cannot be decoded into a value.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
