/*
 * Holder for one category chip in NewsCategoryBar. It keeps the label, plus a language view when
 * asked for one. Clicks are sent to NewsCategoryBar.onCategoryClicked with the holder's adapter
 * position. The holder hands itself to NewsCategoryBar.addSelectionListener, so refreshSelected
 * can compare its position with the bar's selectedIndex. setSelectedState keeps the selected flags
 * of the label and the language view in step.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.opera.android.startpage.layout.toolbar.NewsCategoryLangView;
import android.support.v7.widget.RecyclerView;

final class CategoryViewHolder extends RecyclerView.ViewHolder implements Selectable {
    final NewsCategoryBar adapter;
    TextView label;
    NewsCategoryLangView langView;

    CategoryViewHolder(
            NewsCategoryBar owner, View itemView, final boolean showLangView) {
        super(itemView);
        adapter = owner;
        label = (TextView) itemView.findViewById(R.id.news_category_label);
        if (showLangView) {
            ViewStub vs = (ViewStub) itemView.findViewById(R.id.news_category_language_stub);
            // The stub is inflated only when showLangView is true; otherwise langView stays null,
            // so every later use has to check for null.
            langView = (NewsCategoryLangView) vs.inflate();
            langView.categoryProvider = adapter.hintHelper;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int idx = getAdapterPosition();
                // With no position the holder is no longer bound, so a click during removal or
                // rebind is dropped.
                if (idx != RecyclerView.NO_POSITION) {
                    NewsCategoryBar.onCategoryClicked(adapter, idx);
                }
            }
        });
        NewsCategoryBar.addSelectionListener(owner, this);
    }

    public final void refreshSelected() {
        int idx = getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: an unbound holder keeps its current look.
        if (idx != -1) {
            boolean isSelected = idx == adapter.selectedIndex;
            setSelectedState(isSelected);
            if (isSelected) {
                // Only the selected chip has its compound drawables cleared; an unselected chip
                // keeps whatever it already had.
                label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    final void setSelectedState(boolean isSelected) {
        label.setSelected(isSelected);
        if (langView != null) {
            // The language view can be clicked only on the selected chip.
            langView.setClickable(isSelected);
            langView.setSelected(isSelected);
        }
    }
}
