/*
 * Feeds the category bar's RecyclerView with one button per entry in the bar's categories list.
 * Each bind sets the upper-cased title and the selected state. It also sets a language flag on the
 * top-news button and a marker on unselected categories the listener reports. Layouts come from
 * one resource; view type 1 passes true as the holder's third constructor argument.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.layout.toolbar.NewsCategoryLangView;
import android.support.v7.widget.RecyclerView;

public final class CategoryAdapter extends RecyclerView.Adapter {

    final NewsCategoryBar owner;

    CategoryAdapter(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemViewType(int position) {
        return NewsCategoryBar.hasTopNewsLabel(this.owner, position) ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return this.owner.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ContentSource category = this.owner.categories.get(position);
        viewHolder.label.setText(category.getTitle().toUpperCase());

        // Selection is judged by the holder's current adapter position against the selectedIndex
        // reached through its adapter field, not by the bound position argument.
        int index = viewHolder.getAdapterPosition();
        boolean selected = index == viewHolder.adapter.selectedIndex;
        viewHolder.setSelectedState(selected);

        if (viewHolder.langView != null) {
            NewsCategoryLangView langView = viewHolder.langView;
            if (langView.categoryProvider != null) {
                Language language = langView.categoryProvider.getLanguage();
                // The flag is reloaded only when the provider's language differs from the one last
                // shown, saving a drawable load on each bind.
                if (!ObjectHelper.equal(langView.selectedLanguage, language)) {
                    langView.selectedLanguage = language;
                    Drawable flag = BitmapUtils.loadCountryFlag(langView.icon.getContext(), langView.selectedLanguage.country);
                    langView.icon.setImageDrawable(flag);
                    langView.icon.setVisibility(View.VISIBLE);
                }
            }
        }

        Drawable drawable = null;
        // The marker is shown only for categories that are not selected and that the listener
        // reports as visible for this index.
        if (!selected && viewHolder.adapter.listener.isCategoryVisible(index)) {
            drawable = DrawableLoader.getDrawable(viewHolder.label.getContext(), R.drawable.news_category_new_marker);
        }

        // Passing a null drawable clears any marker left on a recycled button.
        viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View container = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_category_button, parent, false);

        return new CategoryViewHolder(owner, container, viewType == 1);
    }
}
