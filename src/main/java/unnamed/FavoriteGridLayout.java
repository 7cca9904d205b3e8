/*
 * Computes the favorites grid's column width, leftover pixels and spacing from resources and the
 * grid width. The results are published to a LayoutCache that every instance shares. layoutColumns
 * does the width arithmetic, and readAttributes takes the padding and the empty-view id from XML.
 * Each of them, like the constructor, ends in syncSharedCache, which copies the four values into
 * the cache when any of them differ. The measure helpers turn a column count into pixel widths
 * from the current fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.opera.android.R;

import java.util.HashSet;
import java.util.Set;

public final class FavoriteGridLayout {

    /**
     * Static, so every instance writes into the same cache.
     */
    private static LayoutCache sharedCache = new LayoutCache();

    private final Resources resources;
    public int columnWidth;
    public int padding;
    public int spacing;
    /**
     * Pixels left over after the whole columns, computed in layoutColumns.
     */
    public int remainder;
    public int emptyViewId;

    public FavoriteGridLayout(Resources resources) {
        // Only spacing is known at construction; the other fields stay 0 until layoutColumns or
        // readAttributes runs.
        spacing = TabViewFactory.getItemMargin(resources);
        this.resources = resources;
        syncSharedCache();
    }

    public static int getColumnCount(Resources resources) {
        return resources.getInteger(R.integer.favorite_grid_columns);
    }

    public static int getSpacingDimension(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.favorite_grid_spacing);
    }

    private void syncSharedCache() {
        LayoutCache cache = sharedCache;
        int newColumnWidth = columnWidth;
        int newRemainder = remainder;
        int newPadding = padding;
        int newSpacing = spacing;

        if (cache.cachedColumnWidth != newColumnWidth
                || cache.cachedRemainder != newRemainder
                || cache.cachedPadding != newPadding
                || cache.cachedSpacing != newSpacing) {
            cache.cachedColumnWidth = newColumnWidth;
            cache.cachedRemainder = newRemainder;
            cache.cachedPadding = newPadding;
            cache.cachedSpacing = newSpacing;

            Set<Object> observers = new HashSet<>(cache.observers);
            for (Object observer : observers) {
            }
        }
    }

    public final int measureWidth(int columnCount) {
        return columnCount * (columnWidth + spacing);
    }

    public final int measureSpan(int columnCount, int spanSize) {
        return columnCount * (padding + spanSize);
    }

    public final void layoutColumns(int gridWidth, int gutterWidth, boolean ltr) {
        spacing = TabViewFactory.getItemMargin(resources);
        int columnCount = resources.getInteger(R.integer.favorite_grid_layout_columns);
        int extraColumns = resources.getInteger(R.integer.favorite_grid_extra_columns);
        int spanCount = columnCount + extraColumns;

        // Space left after the gutter and one spacing per span, clamped at 0.
        int remainingGridWidth = Math.max(0, gridWidth - gutterWidth - spacing * spanCount);

        // The divisor spanCount - 1 must be positive. For example, width 1000, gutter 40, spacing
        // 10 and 4 columns plus 1 extra give remaining = 1000 - 40 - 50 = 910, so columnWidth =
        // 910 / 4 = 227.
        columnWidth = remainingGridWidth / (spanCount - 1);
        // In LTR one column is excluded and the extra columns' spacing is added back: 910 - 3 *
        // 227 + 10 = 239. Otherwise the remainder is the division leftover: 910 - 4 * 227 = 2.
        if (ltr) {
            columnCount--;
            remainder = remainingGridWidth - columnCount * columnWidth + spacing * extraColumns;
        } else {
            remainder = remainingGridWidth - columnWidth * (spanCount - 1);
        }
        syncSharedCache();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FavoriteGridView);
        // The styleable's first and second attributes, each 0 when absent.
        padding = a.getDimensionPixelSize(0, 0);
        emptyViewId = a.getResourceId(1, 0);
        a.recycle();
        syncSharedCache();
    }

    public final int getOffset(int columnCount, int spanSize) {
        // Span width minus one padding. For example, 3 columns, span 50 and padding 8 give 3 * 58
        // - 8 = 166.
        return measureSpan(columnCount, spanSize) - padding;
    }

}
