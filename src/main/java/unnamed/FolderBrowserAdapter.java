package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The rows of one folder in a folder browser. Folders that the browser's filter refuses are left
 * out; each row shows the icon that getItemLayout picks and the entry's title.
 */
public abstract class FolderBrowserAdapter extends BaseAdapter {
    private final FolderBrowserFragment browser;
    private final Comparator<BrowserEntry> comparator;
    private BrowserFolder folder;
    private List<BrowserEntry> entries = new ArrayList<>();

    protected FolderBrowserAdapter(FolderBrowserFragment browser, BrowserFolder folder, Comparator<BrowserEntry> comparator) {
        this.browser = browser;
        this.comparator = comparator;
        setFolder(folder);
    }

    /**
     * The icon (a glyph resource) for the row of the entry.
     */
    protected abstract int getItemLayout(BrowserEntry entry);

    public final BrowserFolder getFolder() {
        return folder;
    }

    public final void setFolder(BrowserFolder folder) {
        this.folder = folder;
        reload();
    }

    /**
     * Loads the folder's children again.
     */
    @SuppressWarnings("unchecked")
    public final void reload() {
        final BrowserFolder current = folder;
        current.loadChildren(null, new ValueConsumer<List<BrowserEntry>>() {
            @Override
            public void accept(List<BrowserEntry> children) {
                // A folder changed in the meantime drops the late result.
                if (current != folder) {
                    return;
                }
                List<BrowserEntry> shown = new ArrayList<>(children.size());
                NodeFilter filter = browser.filter;
                for (BrowserEntry entry : children) {
                    if (entry.getType() == BrowserEntryType.FOLDER && filter != null && !filter.accept(entry)) {
                        continue;
                    }
                    shown.add(entry);
                }
                if (comparator != null) {
                    Collections.sort(shown, comparator);
                }
                entries = shown;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public BrowserEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        BrowserEntry entry = entries.get(position);
        return entry.getType() != BrowserEntryType.ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_browser_item, parent, false);
        BrowserEntry entry = entries.get(position);
        TextView title = (TextView) view.findViewById(R.id.folder_browser_item_title);
        title.setText(entry.getTitle(parent.getResources()));
        int icon = getItemLayout(entry);
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon != 0 ? DrawableLoader.load(parent.getContext(), icon) : null, null, null, null);
        view.setEnabled(isEnabled(position));
        title.setEnabled(isEnabled(position));
        return view;
    }
}
