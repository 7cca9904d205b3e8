/*
 * After layout, scrolls the category list so the selected button sits centered horizontally.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class CenterScrollCallback implements LayoutCallback2 {
    final NewsCategoryBar owner;

    public CenterScrollCallback(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayout() {
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(owner.selectedIndex);
        if (view != null) {
            // This is the distance from the view's left edge to where a centered view would start:
            // left 300, width 100 and list 500 give 300 - 200 = 100. Nothing happens when the
            // selected position has no laid-out view.
            int offset = view.getLeft() - (owner.recyclerView.getWidth() - view.getWidth()) / 2;
            owner.recyclerView.scrollBy(offset, 0);
        }
    }
}
