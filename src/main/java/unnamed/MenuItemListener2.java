/*
 * Handles the download sheet's options menu. It keeps the controller of the open menu so
 * dismissMenu can close it, forgets that controller on dismiss, and maps the rename and
 * change-folder items to calls on the sheet.
 */
package unnamed;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class MenuItemListener2 implements MenuCallback {
    final DownloadConfirmationSheet sheet;
    private MenuItemController menuCallback;

    private MenuItemListener2(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public MenuItemListener2(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    @Override
    public final void setController(MenuItemController menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public final void onDismiss() {
        menuCallback = null;
    }

    @Override
    public final boolean onItemClick(int id) {
        // Both ids are string resources; any other id does nothing but is still reported as
        // handled.
        switch (id) {
            case R.string.download_sheet_rename:
                DownloadConfirmationSheet.setShowInFolderFlag(sheet, Boolean.TRUE);
                DownloadConfirmationSheet.initEditField(sheet);
                break;
            case R.string.download_sheet_change_folder: {
                DownloadConfirmationSheet.setAutoStartFlag(sheet, Boolean.TRUE);
                DownloadConfirmationSheet.saveDownloadName(sheet);
            }
        }

        return true;
    }

    /**
     * Returns false when no menu is open, which DownloadSheetFragment.onBackPressed uses to show
     * the menu instead.
     */
    final boolean dismissMenu() {
        if (menuCallback == null) {
            return false;
        } else {
            menuCallback.dismiss();
            return true;
        }
    }
}
