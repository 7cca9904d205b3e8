package unnamed;

/**
 * Availability of Google Play services on the device, as ServicesAvailability reports it.
 */
public enum ServicesStatus {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_UPDATING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    UNKNOWN;

    /** Maps a ConnectionResult code (0 is success) to the status. */
    public static ServicesStatus fromCode(int code) {
        switch (code) {
            case 0:
                return SUCCESS;
            case 1:
                return SERVICE_MISSING;
            case 18:
                return SERVICE_UPDATING;
            case 2:
                return SERVICE_VERSION_UPDATE_REQUIRED;
            case 3:
                return SERVICE_DISABLED;
            case 9:
                return SERVICE_INVALID;
            default:
                return UNKNOWN;
        }
    }
}
