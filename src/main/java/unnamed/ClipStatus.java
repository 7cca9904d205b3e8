/*
 * Integer status constants for clips; Post starts its clipStatus at STATUS_ACTIVE.
 */
package unnamed;

public final class ClipStatus {
    protected ClipStatus() {
    }

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_INACTIVE = 2;

    private static final int[] VALUES = {STATUS_ACTIVE, STATUS_INACTIVE};
}
