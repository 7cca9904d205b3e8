package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Base of the app's dialog fragments: a support DialogFragment whose dialog is built by
 * createDialog, styled with a dialog theme, and shown in the activity of a context.
 */
public abstract class ThemedDialogFragment extends DialogFragment {
    /**
     * The dialog built for this fragment, null before onCreateDialog.
     */
    protected Dialog dialog;

    /**
     * Builds the dialog; the default is the plain dialog of DialogFragment.
     */
    public Dialog createDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The title's string resource, set on the dialog when it is built; 0 for none.
     */
    private int titleRes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = createDialog(savedInstanceState);
        if (titleRes != 0) {
            dialog.setTitle(titleRes);
        }
        return dialog;
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Uses the given style resource as the dialog's theme.
     */
    public void setDialogTheme(int themeRes) {
        setStyle(STYLE_NORMAL, themeRes);
    }

    public int showWithTag(FragmentTransaction transaction, String tag) {
        return show(transaction, tag);
    }

    public void showWithFragmentTag(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
