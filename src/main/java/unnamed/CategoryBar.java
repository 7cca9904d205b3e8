/*
 * Fills a horizontal bar with one clickable view per search category that has a localized label,
 * and keeps at most one of those views selected. A click stores the category in
 * SearchEngineManager and records an analytics event. populate then calls selectCategory with the
 * manager's current category, which highlights that view and scrolls it into sight. selectedView
 * holds the previous choice so it can be deselected.
 */
package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.opera.android.custom_views.IndicatingHorizontalScrollView;
import com.opera.android.search.NewSearchBar;

import java.util.Locale;

public final class CategoryBar {
    final ViewGroup container;
    private NewSearchBar.CategoryView selectedView;

    public CategoryBar(ViewGroup viewGroup) {
        container = viewGroup;
        populate();
    }

    public final void populate() {
        // Cleared first so that calling populate again rebuilds the bar instead of appending
        // duplicate views.
        container.removeAllViews();
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchEngineManager.getInstance().setCategory(((NewSearchBar.CategoryView) v).category, true);
                AnalyticsTracker.getInstance().track(TrackedFeature.SEARCH_CATEGORY_SWITCH);
            }
        };
        for (String key : SearchEngineManager.getInstance().getCategories()) {
            String label = NewSearchBar.localize(key, container.getResources());
            // Categories without a localized label get no view, so the bar can have fewer children
            // than the manager has categories.
            if (label != null) {
                NewSearchBar.CategoryView item = (NewSearchBar.CategoryView) LayoutInflater.from(container.getContext()).inflate(R.layout.category_bar_item, container, false);
                item.category = key;
                item.setText(label.toUpperCase(Locale.getDefault()));
                item.setOnClickListener(onClick);
                container.addView(item);
            }
        }
        selectCategory(SearchEngineManager.getInstance().selectedCategory);
        if (ViewDirectionUtils.isRtlView(container)) {
            // In right-to-left layouts the scroll waits for layout, because widths are zero before
            // it; scrolling to the full width of the content shows its right end first.
            ViewUtils3.runOnLayout(container, new LayoutCallback2() {
                @Override
                public final void onLayout() {
                    HorizontalScrollView scroller = (HorizontalScrollView) container.getRootView().findViewById(R.id.category_bar_scrollview);
                    scroller.scrollTo(scroller.getChildAt(0).getWidth(), 0);
                }
            });
        }
    }

    /**
     * Matches the category ignoring case. If nothing matches, the current view is deselected and
     * no view is selected.
     */
    public final void selectCategory(String str) {
        NewSearchBar.CategoryView selected = null;
        int i = 0;
        while (true) {
            if (i >= this.container.getChildCount()) {
                break;
            }
            NewSearchBar.CategoryView item = (NewSearchBar.CategoryView) this.container.getChildAt(i);
            // The first child whose key matches, ignoring case, wins; a null or unknown str
            // matches nothing, so selected stays null.
            if (item.category.equalsIgnoreCase(str)) {
                selected = item;
                break;
            }
            i++;
        }
        // Views change only when the selection changes, so selecting the same category twice does
        // nothing.
        if (selected != this.selectedView) {
            if (this.selectedView != null) {
                this.selectedView.setSelected(false);
            }
            this.selectedView = selected;
            if (selected != null) {
                // Highlights the new view and asks the scroll view to bring all of it into view,
                // using a rectangle in the child's own coordinates from (0,0) to its width and
                // height.
                selected.setSelected(true);
                ((IndicatingHorizontalScrollView) this.container.getRootView().findViewById(R.id.category_bar_scrollview)).requestChildRectangleOnScreen(selected, new Rect(0, 0, selected.getWidth(), selected.getHeight()), false);
            }
        }
    }
}
