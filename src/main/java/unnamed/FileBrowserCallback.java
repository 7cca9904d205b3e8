/*
 * Host callbacks for a picked file, a cleared selection and a refresh.
 */
package unnamed;

public interface FileBrowserCallback extends BrowserCallback<FileFolder> {

	void onFileSelected(FileItem file);
	void onClear();
	void onRefresh();
}
