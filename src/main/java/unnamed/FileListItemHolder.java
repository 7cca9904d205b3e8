package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.opera.android.custom_views.StylingTextView;
import android.support.v7.widget.RecyclerView;

public class FileListItemHolder extends RecyclerView.ViewHolder {
    final FileListFragment owner;

    public FileListItemHolder(FileListFragment owner, View viewItem) {
        super(viewItem);
        this.owner = owner;
    }

    /**
     * The base class does nothing here; subclasses may override.
     */
    public void reset() {
    }

    /**
     * Applies the enabled state to the whole row, then the icon and title to its caption view.
     */
    public void bindItem(int type, boolean isEnabled, String title, Drawable icon) {
        this.itemView.setEnabled(isEnabled);
        StylingTextView view = (StylingTextView) this.itemView.findViewById(R.id.caption);
        view.setCompoundDrawables2(icon, null, true);
        view.setText(title);
    }
}
