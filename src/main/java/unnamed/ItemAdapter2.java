package unnamed;

import java.util.List;

/**
 * Fixed adapter whose children use CarouselViewHolderFactory2.
 */
final class ItemAdapter2 extends FixedAdapter  {

    LifecycleHub lifecycle;

    ItemAdapter2(List<AdapterItem> cells, LifecycleHub lifecycle) {
        super(cells, new CarouselViewHolderFactory2(), null);
        this.lifecycle = lifecycle;
    }
}
