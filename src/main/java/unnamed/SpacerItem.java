/*
 * Adapter item carrying a single int value under its own view type.
 */
package unnamed;

public final class SpacerItem extends AdapterItem {
    public static final int VIEW_TYPE = IdGenerator.nextId();

    public final int value;

    public SpacerItem(int value) {
        this.value = value;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
