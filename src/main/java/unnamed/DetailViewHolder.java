package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DetailViewHolder extends FileListItemHolder {
    final FileListFragment fragment;

    public DetailViewHolder(FileListFragment owner, View itemView) {
        super(owner, itemView);
        this.fragment = owner;
    }

    /**
     * Type 0 hides the navigate-up caption (GONE); all other types show it.
     */
    @Override
    public final void bindItem(int type, boolean enabled, String title, Drawable icon) {
        super.bindItem(type, enabled, title, icon);
        this.itemView.findViewById(R.id.navigate_up_caption).setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }
}
