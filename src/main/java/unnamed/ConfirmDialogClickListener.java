/*
 * Handles both buttons of the clear-history confirmation. Either press dismisses the dialog. Only
 * the positive button deletes the stored messages through the content resolver, with no selection,
 * then shows a notice and leaves the comment list by popping the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment outer;
    final String fragmentName;

    ConfirmDialogClickListener(ConfirmDialogFragment sectorRef, String fragmentName) {
        this.outer = sectorRef;
        this.fragmentName = fragmentName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.outer.dismiss();

        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The message history that the list shows is the one cached on the device.
            this.outer.getActivity().getContentResolver().delete(MessageContract.contentUri, null, null);

            Toast.makeText(this.outer.getActivity(), R.string.clear_history_notice_message, Toast.LENGTH_LONG).show();
            // Uses the same pop rule as CommentListFragment.dismissFragment.
            if ("pop_all".equals(this.fragmentName)) {
                FeedUtils.drainQueue(this.outer.getFragmentManager());
            } else {
                this.outer.getFragmentManager().popBackStack(this.fragmentName, 0);
            }
        }
    }
}
