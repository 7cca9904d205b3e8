/*
 * Header row with no data; TailViewHolderFactory maps its generated view type to the bar header
 * layout.
 */
package unnamed;

final class BarHeaderItem extends AdapterItem {
    static final int viewType = IdGenerator.nextId();

    BarHeaderItem() {
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
