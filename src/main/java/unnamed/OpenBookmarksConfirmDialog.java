package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks before many bookmarks open in tabs at once; the task runs only on the positive button.
 */
final class OpenBookmarksConfirmDialog {
    private final Runnable onConfirm;
    private final int count;

    private OpenBookmarksConfirmDialog(Runnable onConfirm, int count) {
        this.onConfirm = onConfirm;
        this.count = count;
    }

    static OpenBookmarksConfirmDialog create(Runnable onConfirm, int count) {
        return new OpenBookmarksConfirmDialog(onConfirm, count);
    }

    OperaDialog show(Context context) {
        OperaDialog dialog = new OperaDialog(context);
        dialog.setTitle(R.string.open_bookmarks_confirm_title);
        dialog.setMessage(R.string.open_bookmarks_confirm_message, count);
        dialog.setPositiveButton(R.string.open_bookmarks_confirm_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                onConfirm.run();
            }
        });
        dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
