/*
 * Supplies a single toolbar icon for the saved pages screen; clicking it opens a popup with
 * alphabetical and chronological sort options. Each option carries the matching comparator from
 * the page's SortedFavoritesAdapter. onSelect applies the chosen comparator, re-sorts, and stores
 * the choice under "sp_sort", which the adapter reads back when it is created.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class SortOptionHandler implements FeatureProvider, SelectionCallback2 {
    final SavedPagesFragment page;

    private SortOptionHandler(SavedPagesFragment page) {
        this.page = page;
    }

    SortOptionHandler(SavedPagesFragment page, byte unused) {
        this(page);
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final List<ItemView> createItems(final Context context, ItemFactory factory) {
        return Collections.singletonList(
                factory.createIconItem(DrawableLoader.getDrawable(context, R.string.glyph_bookmark_toolbar_provider_48e), new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SelectionPopupBuilder spb = new SelectionPopupBuilder(context, SortOptionHandler.this, v, Gravity.END);
                        spb.disableDim();
                        spb.addHeader();
                        // The option data is the comparator object itself, so onSelect can assign
                        // it directly.
                        spb.addResourceItem(R.string.saved_pages_sort_alphabetical, page.adapter.alphabeticalComparator);
                        spb.addResourceItem(R.string.saved_pages_sort_chronological, page.adapter.positionComparator);
                        // Any sort order other than the alphabetical comparator shows the
                        // chronological option as selected.
                        boolean adapter = page.adapter.sortOrder != page.adapter.alphabeticalComparator;
                        spb.selectById(adapter ? R.string.saved_pages_sort_chronological : R.string.saved_pages_sort_alphabetical);
                        spb.show();
                    }
                }, -1)
        );
    }

    @Override
    public final boolean onSelect(Object data) {
        Comparator<FavoriteNode> cmp = (Comparator<FavoriteNode>) data;
        // The list is re-sorted only when the comparator changes. The preference is written on
        // every selection: true for alphabetical, false otherwise.
        if (page.adapter.sortOrder != cmp) {
            page.adapter.sortOrder = cmp;
            page.adapter.resort();
        }
        page.prefs.edit().putBoolean("sp_sort", cmp == page.adapter.alphabeticalComparator).apply();
        return true;
    }
}
