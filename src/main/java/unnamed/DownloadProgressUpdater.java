package unnamed;

import android.view.View;

import com.opera.android.downloads.DownloadConfirmationSheet;

public final class DownloadProgressUpdater implements Runnable {
    public Runnable pendingAction;
    public final DownloadConfirmationSheet sheet;

    private DownloadProgressUpdater(DownloadConfirmationSheet sheet) {
        this.sheet = sheet;
    }

    public DownloadProgressUpdater(DownloadConfirmationSheet sheet, byte unused) {
        this(sheet);
    }

    public static void refreshSheet(DownloadProgressUpdater callback) {
        callback.updateUi();
    }

    /**
     * Shows the sheet again, applies the download's target location and runs
     * the pending action, if any.
     */
    private void updateUi() {
        // Shows the sheet again and pushes the refreshed target location back into the task.
        // Write access is checked again first, so folder or space problems show as errors.
        DownloadConfirmationSheet.hasWriteAccess(sheet);
        sheet.setVisibility(View.VISIBLE);

        final ResourceUri nextUri = DownloadConfirmationSheet.getModel(sheet).task.file;

        if (nextUri != null) {
            nextUri.refresh();
            DownloadConfirmationSheet.getModel(sheet).task.setFile(nextUri);
        }

        if (pendingAction != null) {
            DownloadConfirmationSheet.callSuperPerform(sheet, pendingAction);

            // Prevent double execution
            pendingAction = null;
            DownloadConfirmationSheet.scheduleTask(sheet);
        }
    }

    /**
     * Runs any pending action now, then refreshes the sheet state on a later pass of the UI loop.
     */
    public final void finish() {
        if (pendingAction != null) {
            pendingAction.run();
        }

        // Prevent double execution
        pendingAction = null;

        sheet.post(new Runnable() {
            @Override
            public final void run() {
                DownloadConfirmationSheet.triggerFileSizeUpdate(sheet);
            }
        });
    }

    /**
     * Cancels posted runs of this updater and drops the task's progress listener.
     */
    public final void detach() {
        UiThreads.cancel(this);

        final Download task = DownloadConfirmationSheet.getModel(sheet).task;

        if (task.progressListener != null) {
            task.progressListener = null;
        }
    }

    /**
     * Without skip-confirm, hides the sheet and asks for permission first; updateUi runs only on
     * the skip path.
     */
    public final void showOrUpdate() {
        if (!DownloadConfirmationSheet.shouldSkipConfirm(sheet)) {
            sheet.setVisibility(View.GONE);
            DownloadConfirmationSheet.markPermissionPending(sheet);
            DownloadConfirmationSheet.requestPermission(sheet, true, false, false);
        } else {
            updateUi();
        }
    }

    @Override
    public final void run() {
        detach();

        // An unconnected task that has failed gets a toast and result report instead of the sheet.
        if (!DownloadConfirmationSheet.getModel(sheet).task.connected) {
            if (DownloadConfirmationSheet.getModel(sheet).task.getState() == TaskState.FAILED) {
                finish();

                final String errorMessage = sheet.getContext().getString(
                        R.string.download_connection_error_format,
                        DownloadFileUtils.getErrorMessage(sheet.getContext(),
                                DownloadConfirmationSheet.getModel(sheet).task.getError()));
                ToastBuilder.make(sheet.getContext(), errorMessage).show(true);

                DownloadConfirmationSheet.triggerReportResult(sheet);
                return;
            }
        }

        showOrUpdate();
    }

    /** Shows the sheet now that the download's info is there (or the wait timed out). */
    public final void showNow() {
        run();
    }

    /** The sheet is done before it was shown: the pending open is completed, nothing more runs. */
    public final void stop() {
        finish();
    }

    /** Drops a posted run and the task's progress listener. */
    public final void cancel() {
        detach();
    }

    /** Lets go of a sheet kept hidden while a permission was asked (the request failed). */
    public static void release(DownloadProgressUpdater updater) {
        updater.finish();
    }
}
