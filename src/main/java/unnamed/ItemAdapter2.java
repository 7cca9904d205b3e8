/*
 * Fixed adapter over the given cells whose children come from CarouselViewHolderFactory2; it keeps
 * the LifecycleHub it was built with.
 */
package unnamed;

import java.util.List;

final class ItemAdapter2 extends FixedAdapter  {

    LifecycleHub dataSource;

    ItemAdapter2(List<AdapterItem> cells, LifecycleHub lifecycle) {
        super(cells, new CarouselViewHolderFactory2(), null);
        this.dataSource = lifecycle;
    }

    /** The factory of the children's holders. */
    final ViewTypeHolderFactory getItemFactory() {
        return getPrimaryFactory();
    }
}
