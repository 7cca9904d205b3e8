/*
 * Maps the browser's entries to item views. Each entry's layout is chosen from the fragment's
 * viewMode (list for 0, grid otherwise) and from whether the entry is a folder. That layout id is
 * used directly as the view type, inflated, and wrapped in a FileViewHolder. Any non-root folder
 * gets its parent entry as a header. Before a folder change, the fragment's saved mode is restored
 * if it is still -1.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

final class FileAdapter extends BrowserAdapter {

	final FileBrowserFragment browser;

	public FileAdapter(FileBrowserFragment browser, FileFolder initial, Comparator comparator) {
		super(browser, initial, comparator);
		this.browser = browser;
	}

	@Override
	protected int getItemLayout(BrowserEntry entry) {
		FileItem item = (FileItem) entry;
		// The parent header is tested first and special items second, so only ordinary files reach
		// the OperaFile cast and the image-loader test that picks the thumbnail glyph.
		boolean isParent = item == parentItem;
		return isParent ? R.string.glyph_file_browser_item_parent :
		       item.isSpecial() ? R.string.glyph_file_browser_item_special :
		       ImageLoaderManager.isLoadable(((OperaFile) item.source).file.getAbsolutePath()) ?
		       R.string.glyph_file_browser_item_thumb : R.string.glyph_file_browser_item_simple;
	}

	@Override
	protected BrowserEntry getHeaderItem(BrowserLocation folder) {
		FileFolder file = (FileFolder) folder;
		// Returns null at the root, where there is no parent entry to show.
		return file.isRoot() ? null : file.getParentItem();
	}

	@Override
	public BrowserViewHolder newViewHolder(ViewGroup parent, int viewType) {
		// viewType is a layout resource id from getItemViewType, so it is inflated as is;
		// attachToRoot is false because RecyclerView adds the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		return new FileViewHolder(browser, view);
	}

	@Override
	public void setLocation(BrowserLocation location) {
		FileFolder folder = (FileFolder) location;
		// -1 means no mode has been restored yet; the lookup uses the fragment's current location,
		// not the folder being switched to.
		if (browser.viewMode == -1) {
			browser.restoreLayoutMode((FileFolder) browser.location);
		}
		super.setLocation(folder);
	}

	@Override
	protected boolean isSelectable(BrowserEntry entry) {
		// Files are always selectable; every other entry type defers to the base rule.
		return entry.getType() == EntryType.FILE ? true : super.isSelectable(entry);
	}

	@Override
	public int getItemViewType(int position) {
		FileItem item = (FileItem) getItem(position);
		// Only mode 0 uses list rows; grid (1) and carousel (2) both use the grid layouts.
		if (browser.viewMode == 0) {
			return item.getType() == EntryType.FOLDER ? R.layout.file_browser_item_list_folder :
			       R.layout.file_browser_item_list;
		}
		return item.getType() == EntryType.FOLDER ? R.layout.file_browser_item_grid_folder : R.layout.file_browser_item_grid;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}
}
