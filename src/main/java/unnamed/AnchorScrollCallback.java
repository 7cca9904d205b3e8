/*
 * Runs once the list has laid out after the presenter scrolled to its anchor. It reports the
 * anchored item as shown, remembers it so it is not anchored again, and clears the anchor state.
 */
package unnamed;

final class AnchorScrollCallback implements LayoutCallback2 {

    final ScrollAnchorPresenter presenter;
    AnchorScrollCallback(ScrollAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLayout() {
        if(presenter.currentItem != null && presenter.hasAnchor) {
            if(presenter.adapterListener != null) {
                presenter.adapterListener.onShown(presenter.currentItem.getItem());
                presenter.shownItems.add(presenter.currentItem.getItem());
            }

            presenter.currentItem = null;
            presenter.hasAnchor = false;
        }

    }

}
