package unnamed;

import com.opera.android.downloads.DownloadConfirmationSheet;

/**
 * Fragment hosting the download confirmation sheet.
 */
public final class DownloadSheetFragment extends SheetFragment implements ActivityStarter2 {
    static DownloadSheetFragment newInstance(
            int layoutId, SheetCallbacks callbacks, CloseListener listener) {
        DownloadSheetFragment result = new DownloadSheetFragment();

        SheetFragment.setup(result, layoutId, callbacks, listener);
        return result;
    }

    /**
     * Back while the options menu is open closes only the menu; otherwise the options menu is
     * shown instead of leaving. (SheetFragment's back handling is final and hides the sheet;
     * this is for a host that asks the fragment first.)
     */
    public final boolean onBackPressed() {
        DownloadConfirmationSheet sheet = (DownloadConfirmationSheet)this.sheetView;
        if (!sheet.menuHandler.dismissMenu()) {
            sheet.showOptionsMenu(sheet.findViewById(R.id.download_confirmation_sheet_options));
        }

        return true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        DownloadConfirmationSheet sheet = (DownloadConfirmationSheet)this.sheetView;
        // Cancels a leftover dialog so it does not outlive the view.
        if (sheet.dialog != null) {
            sheet.dialog.cancel();
            sheet.dialog = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        DownloadConfirmationSheet sheet = (DownloadConfirmationSheet)this.sheetView;
        // After a pause, the next resume skips confirmation and shows the keyboard once.
        sheet.showOptions = true;
        sheet.sheetState = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        DownloadConfirmationSheet dialog = (DownloadConfirmationSheet)this.sheetView;
        if (dialog.showOptions) {
            dialog.showOptions = false;
            dialog.skipConfirm = true;
            dialog.showKeyboard();
        }
        dialog.sheetState = this;
    }
}
