/*
 * Builds the clear-history confirmation dialog. newInstance stores the name of the fragment to
 * return to under the same argument key that CommentListFragment uses. onCreateDialog reads the
 * name back and passes it to one ConfirmDialogClickListener, which serves both buttons.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public final class ConfirmDialogFragment extends ListenableDialogFragment {
    public static ConfirmDialogFragment newInstance(String fragmentName) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CommentListFragment.ARG_FRAGMENT_NAME, fragmentName);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds the confirmation dialog for clearing the history.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment name is read from the arguments, which are kept across recreation.
        Bundle bundle = getArguments();
        String fragmentName = bundle.getString(CommentListFragment.ARG_FRAGMENT_NAME);
        // The single listener tells the buttons apart by the which argument; only the positive one
        // clears.
        ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this, fragmentName);

        OperaDialog dialog = new OperaDialog(getActivity());
        dialog.setTitle(R.string.news_feed_clear_history);
        dialog.setMessage(R.string.dialog_message_clear_history);
        dialog.setPositiveButton(R.string.clear_button, listener);
        dialog.setNegativeButton(R.string.dont_clear_button, listener);
        return dialog;
    }
}
