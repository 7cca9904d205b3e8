/*
 * Marks a show-more list row with its own view type and carries the registrar that SpinnerHolder
 * calls on click; ItemHolderFactory matches the same VIEW_TYPE.
 */
package unnamed;

final class SpinnerItem extends AdapterItem {

    static final int VIEW_TYPE = IdGenerator.nextId();
    final BooleanCallbackRegistrar registrar;

    SpinnerItem(BooleanCallbackRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }

}
