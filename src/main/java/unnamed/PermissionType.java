package unnamed;

/**
 * The kinds of permission a page can ask for: its location, the camera or microphone (user
 * media), or anything else.
 */
public final class PermissionType {
    public static final int GEOLOCATION = 1;
    public static final int USER_MEDIA = 2;
    public static final int OTHER = 3;

    private PermissionType() {
    }
}
