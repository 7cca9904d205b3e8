/*
 * Decides how many grid columns each news settings item spans, based on the width its view needs.
 * The first getSpanSize call after creation or after invalidateSpanIndexCache walks every item in
 * fragment.items. spanFor measures each view once through a spare holder, clampSpan rounds the
 * span to an even value within the span count, and distributeWidths evens out rows that would
 * overflow. Results are kept in each item's columnSpan and returned from there until the cache is
 * invalidated.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.settings.NewsSettingsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ColumnWidthDecoration extends GridLayoutManager.SpanSizeLookup {

    /**
     * One holder, created on first need and rebound for each item that must be measured.
     */
    SettingViewHolder measureHolder;
    /**
     * True once a full pass has set every columnSpan.
     */
    boolean measured;
    final NewsSettingsFragment fragment;

    public ColumnWidthDecoration(NewsSettingsFragment newssettingsfragment) {
        super();
        fragment = newssettingsfragment;
        setSpanIndexCacheEnabled(true);
    }

    /**
     * Shares the span count among a row's indices, working from the last index back, and reverses
     * the caller's list in place (getSpanSize clears it right afterwards). Each item gets the
     * share j = spanCount / count unless its measured span is larger. In that case it keeps its
     * current span plus one, clamped, and j is recomputed over the count less the raised items.
     * The return value is the span count minus the shares handed out, and it becomes the caller's
     * running total. Example: with span count 6, two items needing 2 each get 3 apiece, and 0 is
     * returned.
     */
    private int distributeWidths(ArrayList<Integer> arraylist) {
        int i, j, k;

        k = arraylist.size();
        j = NewsSettingsFragment.getSpanCount(fragment) / k;
        i = NewsSettingsFragment.getSpanCount(fragment);

        Collections.reverse(arraylist);

        for (Iterator iterator = arraylist.iterator(); iterator.hasNext();) {
            Integer integer = (Integer)iterator.next();
            if (spanFor(integer.intValue()) > j) {
                int l = fragment.items.get(integer).columnSpan;
                
                fragment.items.get(integer).columnSpan = clampSpan(l + 1);
                k--;
                if (k > 0) {
                    j = NewsSettingsFragment.getSpanCount(fragment) / k;
                }
            } else {
                fragment.items.get(integer).columnSpan = j;
                i -= j;
            }
        }

        return i;
    }

    /**
     * Returns the number of columns item i needs: its unconstrained view width divided by one
     * column's width, rounded up. Example: a 1000 px content width and a span count of 10 give 100
     * px columns, so a 250 px item needs 3. Before the RecyclerView has a width, 1 is returned.
     */
    private int spanFor(int i) {
        int j = NewsSettingsFragment.getRecyclerView(fragment).getMeasuredWidth() - NewsSettingsFragment.getRecyclerView(fragment).getPaddingLeft() - NewsSettingsFragment.getRecyclerView(fragment).getPaddingRight();
        if (j <= 0) {
            return 1;
        }
        
        int k = j / NewsSettingsFragment.getSpanCount(fragment);
        SettingItem item = fragment.items.get(i);
        
        // Widths are cached in measuredWidth, so each item is bound and measured only the first
        // time.
        if (item.measuredWidth == 0) {
            if (measureHolder == null) {
                ViewGroup viewgroup = NewsSettingsFragment.getRecyclerView(fragment);
                measureHolder = (SettingViewHolder)NewsSettingsFragment.getAdapter(fragment).createViewHolder(viewgroup, 0);
            }
            
            NewsSettingsFragment.getAdapter(fragment).bindItem(measureHolder, i);
            // UNSPECIFIED lets the view report the width its content wants, not limited by the
            // grid.
            measureHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.measuredWidth = measureHolder.itemView.getMeasuredWidth();
        }
        return (int)Math.ceil((float)item.measuredWidth / k);
    }

    /**
     * Turns odd spans 1, 3 and 5 into 2, 4 and 6; any other value, 7 or more included, is capped
     * at the span count.
     */
    private int clampSpan(int i) {
        if (i == 1) {
            return 2;
        } else if (i == 3) {
            return 4;
        } else if (i == 5) {
            return 6;
        } else {
            return Math.min(NewsSettingsFragment.getSpanCount(fragment), i);
        }
    }

    @Override
    public final int getSpanSize(int i) {
        // Every call after a full pass returns the cached span; the first pass computes spans for
        // all items, whatever i is.
        if (measured) {
            return fragment.items.get(i).columnSpan;
        }
        
        measured = true;
        ArrayList<Integer> arraylist = new ArrayList<Integer>();
        int l = 0;
        Iterator iterator = fragment.items.iterator();
        
        // Spans from an earlier pass are cleared before recomputing.
        while (iterator.hasNext()) {
            ((SettingItem)iterator.next()).columnSpan = 0;
        }
        
        // l is the running span total of the current row, and arraylist holds the indices that fit
        // in it.
        for (int j = 0; j < fragment.items.size(); j++) {
            SettingItem item = fragment.items.get(j);
            item.columnSpan = clampSpan(spanFor(j));
            
            if (item.columnSpan + l <= NewsSettingsFragment.getSpanCount(fragment)) {
                arraylist.add(Integer.valueOf(j));
            }
            
            l += item.columnSpan;
            
            // l1 is 1 only for the last item, which always closes the row.
            int l1 = j != fragment.items.size() - 1 ? 0 : 1;
            if (l >= NewsSettingsFragment.getSpanCount(fragment) || l1 != 0) {
                if (l1 == 0) {
                    // When only one index fits and the current item does not take the whole span
                    // count, the current index is added so two entries can share the row.
                    if (arraylist.size() == 1) {
                        if (item.columnSpan != NewsSettingsFragment.getSpanCount(fragment)) {
                            arraylist.add(Integer.valueOf(j));
                        }
                    }
                    // Only a two-entry row that does not exactly fill the span count is
                    // redistributed; otherwise the next row starts from 0. Example: for non-final
                    // items with clamped spans 2, 2 and 4 and a span count of 6, the third item
                    // overflows, and the first two become 3 each.
                    if (arraylist.size() == 2 && l != NewsSettingsFragment.getSpanCount(fragment)) {
                        l = distributeWidths(arraylist);
                    } else {
                        l = 0;
                    }
                } else if (arraylist.size() > 0 || !arraylist.contains(Integer.valueOf(j))) {
                    if (!arraylist.contains(Integer.valueOf(j))) {
                        arraylist.add(Integer.valueOf(j));
                    }
                    l = distributeWidths(arraylist);
                } else {
                    l = 0;
                }
                
                // An item that did not fit opens the next row, and its span becomes that row's
                // running total.
                if (!arraylist.contains(Integer.valueOf(j))) {
                    l = item.columnSpan;
                    arraylist.clear();
                    arraylist.add(Integer.valueOf(j));
                } else {
                    arraylist.clear();
                }
            }
        }
        return fragment.items.get(i).columnSpan;
    }

    @Override
    public final void invalidateSpanIndexCache() {
        super.invalidateSpanIndexCache();
        // Clearing the flag makes the next getSpanSize repeat the full pass; cached measuredWidth
        // values are kept.
        measured = false;
    }
}
