/*
 * Drives the context menu for one download. setController works out which items to show from the
 * download's state and whether it is queued, as a bit mask, and sets each item's visibility.
 * onItemClick runs the chosen action: copying or sharing the link, passing delete or open to the
 * listener, opening with a chooser, restarting, or opening the containing folder in a picker. The
 * folder comes from the file URI in updateDownloadDir, and it is worked out again when the picker
 * selects a new file. Dismissal drops the controller and tells the listener to close.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class DownloadMenuPresenter implements MenuCallback {
    final Context context;
    Download download;
    private String downloadDir;
    private DownloadActionListener listener;
    private MenuItemController view;
    private final DownloadFilter storage;
    /**
     * When a file is picked, it becomes the download's file and the folder is recomputed from it.
     */
    private final ActionRunner actionRunner = new ActionRunner(new StorageCallback() {
        @Override
        public final void onFileSelected(ResourceUri resource) {
            download.setFile(resource);
            updateDownloadDir();
        }
    });

    public DownloadMenuPresenter(Context context, Download download, DownloadActionListener listener, DownloadFilter downloadStorage) {
        this.context = context;
        this.storage = downloadStorage;
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void setController(MenuItemController view) {
        this.view = view;
        updateDownloadDir();
        // Bit mask of the menu items to show
        int visibleItems = 17;
        Download download = this.download;
        // Bits: 1 copy link, 2 open folder, 4 restart, 8 share link, 16 delete, 32 open with, 64
        // open. A queued download that isn't running keeps 17 (copy link and delete), as do
        // running and paused ones.
        if (download.getState() == TaskState.IN_PROGRESS || !AppContext.getDownloadManager().isQueued(download)) {
            switch (download.getState()) {
                case IN_PROGRESS:
                case PAUSED:
                    break;
                case FAILED:
                    // A download that shouldRedownload gets delete (16) only. Otherwise 21 gives
                    // copy link (1), restart (4) and delete (16).
                    visibleItems = DownloadFileUtils.shouldRedownload(download) ? 16 : 21;
                    break;
                case COMPLETED:
                    // With the file present, 123 shows every item but restart, and a data URL
                    // gives 114, which also drops share link.
                    boolean isDataUrl = UrlUtils.isDataUrl(download.url);
                    boolean exists = download.file.exists();
                    // Data URLs never get copy link. A missing file drops folder and open with,
                    // leaving 80 (open, delete) or 89 (copy, share, open, delete).
                    visibleItems = isDataUrl ? !exists ? 80 : 114 : !exists ? 89 : 123;
                    break;
                default:
                    visibleItems = 0;
                    break;
            }
        }
        // Keeps only the seven bits that map to items.
        visibleItems &= 127;
        this.view.setVisible(R.string.download_menu_open_with, (visibleItems & 32) != 0);
        this.view.setVisible(R.string.download_menu_copy_link, (visibleItems & 1) != 0);
        this.view.setVisible(R.string.download_menu_open_folder, (visibleItems & 2) != 0);
        this.view.setVisible(R.string.download_menu_restart, (visibleItems & 4) != 0);
        this.view.setVisible(R.string.download_menu_share_link, (visibleItems & 8) != 0);
        this.view.setVisible(R.string.download_menu_delete, (visibleItems & 16) != 0);
        this.view.setVisible(R.string.download_menu_open, (visibleItems & 64) != 0);
    }

    @Override
    public final boolean onItemClick(int itemId) {
        // Returns true for every id, including ones this menu doesn't know.
        switch (itemId) {
            case R.string.download_menu_copy_link:
                String displayUrl = download.getDisplayUrl();
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).
                        setPrimaryClip(ClipData.newPlainText(context.getString(R.string.file_manager_title), displayUrl));
                Toast.makeText(context, context.getString(R.string.download_link_copied), Toast.LENGTH_SHORT).show();
                break;

            case R.string.download_menu_delete:
                // Delete and open do nothing when no listener was given.
                if (listener != null) {
                    listener.onDelete(download);
                }
                break;

            case R.string.download_menu_open:
                if (listener != null) {
                    listener.onOpen(download);
                }
                break;

            case R.string.download_menu_open_with:
                AppContext.getDownloadManager().openDownload(download, context, true);
                break;

            case R.string.download_menu_open_folder:
                actionRunner.openPicker(null, downloadDir, false);
                break;

            case R.string.download_menu_restart:
                DownloadError downloadError = download.getError();
                // Only a restartable error is cleared; any other error stays on the download.
                if (downloadError != null && downloadError.restartable) {
                    download.clearError();
                }
                // Deletes the download, adds it back as new and queues it at once.
                AppContext.getDownloadManager().restartDownload(download);
                break;

            case R.string.download_menu_share_link:
                ShareChooserDialog shareChooserDialog = new ShareChooserDialog(context, context.getString(R.string.download_share_title),
                        download.getDisplayUrl(), "");
                shareChooserDialog.show();
                break;

            default:
                break;
        }
        return true;
    }

    final void refreshView() {
        if (view != null) {
            view.dismiss();
        }
    }

    @Override
    public final void onDismiss() {
        view = null;
        // Calls the listener without a null check, so one must be set by the time the menu is
        // dismissed.
        listener.onClose();
    }

    final void updateDownloadDir() {
        Uri resolve;
        Uri uri = download.file.getUri();
        // From KitKat on, a URI that resolves to an external URI is replaced by it before the
        // folder is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (resolve =
                DocumentUriResolver.resolveExternalUri(AppContext.getContext(), uri, false)) != null) {
            uri = resolve;
        }
        // Keeps the path up to the last slash; for example, /storage/Download/a.pdf gives
        // /storage/Download. The path must contain a slash, or substring throws.
        downloadDir = uri.getPath().substring(0, uri.getPath().lastIndexOf("/"));
    }
}
