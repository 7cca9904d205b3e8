/*
 * Reports which favorites on the pager's selected page are on screen and what percentage of each
 * is visible. It tracks at most one holder. attachHost replaces any other holder, and releaseHost
 * clears the field only when given the current holder. getItems works only while that holder is a
 * FavoritePagerHolder. It takes the page from the indicator's selected dot and turns each laid-out
 * view's visible rectangle into a percentage.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VisibleItemsTracker extends HostBase {
    /**
     * The id is drawn once when the class loads and is shared by every instance.
     */
    static final int viewTypeId = IdGenerator.nextId();

    @Override
    public final int computeViewType() {
        return viewTypeId;
    }

    @Override
    public final List<TabPosition> getItems() {
        // The result is null with no pager holder and an empty list when there are no items.
        // Callers must handle both.
        if (!(this.holder instanceof FavoritePagerHolder)) {
            return null;
        }

        FavoritePagerHolder pager = (FavoritePagerHolder) this.holder;
        if (pager.gridAdapter == null || pager.gridAdapter.getItemCount() == 0) {
            return Collections.emptyList();
        }

        int itemCount = pager.gridAdapter.getItemCount();
        List<TabPosition> list = new ArrayList();
        int index = pager.indicator.selectedIndex;
        // The page spans rows times columns positions. For example, with 2 rows, 4 columns and
        // page 1, positions 8 to 15 are checked, capped at the item count.
        int startPosition = pager.rows * pager.columns * index;
        int endPosition = pager.rows * pager.columns * (index + 1);

        for (int i = startPosition; i < itemCount && i < endPosition; ++i) {
            View view = FavoritesGridAdapter.findViewAtPosition(i, pager.pager);
            FavoriteNode fav = pager.gridAdapter.getItemAt(i);
            // Plus buttons and positions without a laid-out view are skipped.
            if (fav != null && !(fav instanceof PlusButtonItem) && view != null) {
                int pct;
                if (!view.getGlobalVisibleRect(pager.visibleRect)) {
                    pct = 0;
                } else {
                    int visibleArea = pager.visibleRect.height() * pager.visibleRect
                            .width();
                    int viewHeight = view.getHeight();
                    int area = viewHeight * view.getWidth();
                    // The percentage is visible area times 100 divided by full area, in integer
                    // arithmetic. A 100 by 80 view with 100 by 40 showing gives 50. A view with
                    // zero area counts as 0.
                    pct = area == 0 ? 0 : visibleArea * 100 / area;
                }

                // Entirely hidden items are left out of the list.
                if (pct > 0) {
                    list.add(new TabPosition(fav, pct));
                }
            }
        }

        return list;
    }

    @Override
    final void bind(BaseItemHolder holder) {
        // bind releases the holder rather than attaching it. Attaching happens through bindView or
        // a direct attachHost call.
        releaseHost(holder);
    }

    @Override
    final void bindView(BaseItemHolder holder, View view) {
        attachHost(holder, view);
    }

    final void releaseHost(BaseItemHolder holder) {
        if (this.holder != null && this.holder == holder) {
            this.holder = null;
        }
    }

    final void attachHost(BaseItemHolder holder, View view) {
        if (this.holder != null) {
            // Attaching the same holder again changes nothing. A different holder is released
            // before the new one is stored.
            if (this.holder == holder) {
                return;
            }
            releaseHost(this.holder);
        }
        this.holder = holder;
    }
}
