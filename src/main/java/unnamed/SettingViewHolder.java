/*
 * View holder for one news settings row; a click flips the item's checked flag and redraws that
 * row. For a SourceItem, the click also sets the fragment's pending URL to the source id when
 * checking, or to null when unchecking.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.settings.NewsSettingsFragment;
import android.support.v7.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
    final NewsSettingsFragment fragment;
    final TextView title;

    public SettingViewHolder(NewsSettingsFragment newssettingsfragment, View view) {
        super(view);
        fragment = newssettingsfragment;
        title = (TextView) view.findViewById(R.id.title);
    }

    public final void onClick(View view) {
        int i = getAdapterPosition();
        // NO_POSITION is seen during layout changes. The size check guards against an item list
        // that has shrunk.
        if (i >= fragment.items.size() || i == RecyclerView.NO_POSITION)
            return;
        SettingItem item = fragment.items.get(i);
        boolean flag;
        if (!item.checked) {
            flag = true;
        } else {
            flag = false;
        }
        item.checked = flag;
        if (item instanceof SourceItem) {
            SourceItem sourceitem = (SourceItem) item;
            NewsSettingsFragment.setPendingUrl(fragment, flag ? sourceitem.source.getId() : null);
        }
        // Rebinds only this position, so the title's selected state follows checked.
        NewsSettingsFragment.getAdapter(fragment).notifyItemChanged(i);
    }

}
