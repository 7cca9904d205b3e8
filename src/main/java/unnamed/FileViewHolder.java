/*
 * Binds one file entry: its name, its icon and, when the layout has a date view, the modified date
 * and short file size. It then sizes the item for the fragment's view mode and asks the image
 * loader for a thumbnail at that size. Recycling cancels any pending load for the thumb view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

final class FileViewHolder extends BrowserViewHolder {

	final FileBrowserFragment browser;

	private final TextView nameView;
	private final TextView dateView;
	private final TextView sizeView;
	private final StylingImageView thumbView;

	public FileViewHolder(FileBrowserFragment browser, View parent) {
		super(browser, parent);
		this.browser = browser;
		nameView = (TextView) parent.findViewById(R.id.browser_item_name);
		dateView = (TextView) parent.findViewById(R.id.browser_item_date);
		sizeView = (TextView) parent.findViewById(R.id.browser_item_size);
		thumbView = (StylingImageView) parent.findViewById(R.id.browser_item_thumb);
	}

	@Override
	protected void onRecycled() {
		ImageViewLoader.cancelImageLoad(thumbView);
	}

	@Override
	protected void bind(int position, boolean selected, String name, Drawable icon) {
		FileItem file = (FileItem) browser.adapter.getItem(position);
		Context context = itemView.getContext();
		// The item's enabled state follows the selected flag passed in by the base holder.
		itemView.setEnabled(selected);
		thumbView.setImageDrawable(icon);
		nameView.setText(name);
		// Date and size are shown only when the inflated layout includes a date view.
		if (dateView != null) {
			dateView.setText(DateFormat.getDateInstance().format(new Date(file.source.lastModified())));
			sizeView.setText(Formatter.formatShortFileSize(context, file.source.length()));
		}
		// The usable area inside the list's padding, used as the cell size in carousel mode.
		int wid = browser.recyclerView.getWidth() - browser.recyclerView.getPaddingLeft() - browser.recyclerView.getPaddingRight();
		int hei = browser.recyclerView.getHeight() - browser.recyclerView.getPaddingTop() - browser.recyclerView.getPaddingBottom();
		int w = wid;
		int h = hei;
		// scale mode handed to the image loader: 5 in list mode, 6 in grid mode, 0 otherwise
		int type = 0;
		// List uses a fixed square from dimens. Grid uses square cells of content width over span
		// count: 1000 px with 3 spans gives 333x333. Carousel makes each item fill the whole
		// content area.
		if (browser.viewMode == 0) {
			w = h = context.getResources().getDimensionPixelSize(R.dimen.browser_item_image_list);
			type = 5;
		} else if (browser.viewMode == 1) {
			w = h = wid / browser.getSpanCount();
			itemView.setLayoutParams(new RecyclerView.LayoutParams(w, h));
			type = 6;
		} else {
			itemView.setLayoutParams(new RecyclerView.LayoutParams(w, h));
		}
		File localFile = ((OperaFile) file.source).file;
		String filePath = localFile.getAbsolutePath();
		// The source is taken as a local file, and a thumbnail is requested only for paths the
		// image loader accepts.
		if (ImageLoaderManager.isLoadable(filePath)) {
			ImageViewLoader.loadImageInto(thumbView, filePath, w, h, type);
		}
	}
}
