/*
 * Holds the single view type 1; values returns a copy of the array.
 */
package unnamed;

public final class ItemViewType {

    public static final int defaultType = 1;
    private static final int[] allTypes = {defaultType};

    public static int[] values() {
        return allTypes.clone();
    }

    protected ItemViewType() {
    }
}
