/*
 * Adapter item that only supplies the view type of the loading row.
 */
package unnamed;

final class LoadMoreSpinnerItem extends AdapterItem {
    public static final int TYPE_LOADING = IdGenerator.nextId();

    @Override
    public final int computeViewType() {
        return TYPE_LOADING;
    }
}
