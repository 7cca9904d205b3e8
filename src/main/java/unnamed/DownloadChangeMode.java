/*
 * Holds two integer mode constants, first equal to 1 and second equal to 2, both set in the static
 * initializer.
 */
package unnamed;

public final class DownloadChangeMode {
    public static final int first;
    public static final int second;
    private static final int[] allValues;

    protected DownloadChangeMode() {}

    static {
        first = 1;
        second = 2;
        allValues = new int[] {first, second};

    }
}
