/*
 * Banner type integer constants; values() returns a clone of the table.
 */
package unnamed;

final class BannerType {
    protected BannerType() {}

    public static final int DEFAULT = 1;

    private static final int[] VALUES = {DEFAULT};

    public static int[] values() {
        return VALUES.clone();
    }
}
