/*
 * Maps integer codes to statuses. fromCode scans the values in order and throws
 * IllegalArgumentException for any code other than 0 or 1, e.g. 2.
 */
package unnamed;

public enum ServiceStatus {
    NONE(0),
    SERVICE_ERROR(1);

    public final int code;

    ServiceStatus(int code) {
        this.code = code;
    }

    public static ServiceStatus fromCode(int code) {
        for (ServiceStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown value");
    }
}
