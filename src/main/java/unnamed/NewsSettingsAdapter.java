/*
 * Adapter that shows fragment.items as a list of titles, inflating one news_settings_item view per
 * entry; each holder handles clicks on its own row. bindItem is public so ColumnWidthDecoration
 * can bind its spare measuring holder the same way before measuring it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.settings.NewsSettingsFragment;

import java.util.Locale;
import android.support.v7.widget.RecyclerView;

public final class NewsSettingsAdapter extends RecyclerView.Adapter {
    final NewsSettingsFragment fragment;
    
    private NewsSettingsAdapter(NewsSettingsFragment newssettingsfragment) {
        super();
        fragment = newssettingsfragment;
    }
    
    public NewsSettingsAdapter(NewsSettingsFragment newssettingsfragment, byte byte0) {
        this(newssettingsfragment);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_settings_item, parent, false);
        return new SettingViewHolder(fragment, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseviewholder, int i) {
        bindItem((SettingViewHolder)baseviewholder, i);
    }

    @Override
    public final int getItemCount() {
        return fragment.items.size();
    }

    public final void bindItem(SettingViewHolder holder, int i) {
        SettingItem item = fragment.items.get(i);
        holder.itemView.setOnClickListener(holder);
        // Position 0 is shown disabled and every later row enabled; the selected state follows
        // checked so the layout can style chosen items.
        holder.itemView.setEnabled(i > 0);
        holder.title.setEnabled(i > 0);
        // Titles are upper-cased with the default locale, and this upper-cased text is what
        // ColumnWidthDecoration measures.
        holder.title.setText(item.title.toUpperCase(Locale.getDefault()));
        holder.title.setSelected(item.checked);
        holder.title.setHorizontallyScrolling(false);
    }

}
