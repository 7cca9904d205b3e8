/*
 * View holder base for ad items. It defers to BaseItemHolder, except that it skips rebinding when
 * the given controller is already bound.
 */
package unnamed;

import android.view.View;

public class AdViewHolder2 extends BaseItemHolder {

    public AdViewHolder2(View itemView) {
        super(itemView);
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
    }

    @Override
    public final void layoutItem(int itemWidth, int maxTextLines, int appearance, int stateFlags) {

    }

    @Override
    protected final void bind(AdapterItem item) {
        super.bind(item);
    }

    @Override
    protected final void rebind(AdapterItem item, ItemController controller) {
        // The comparison is by reference, so repeat binds with the same controller do nothing.
        if (controller != binding) {
            super.rebind(item, controller);
        }
    }
}
