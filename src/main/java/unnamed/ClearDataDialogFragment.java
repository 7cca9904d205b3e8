package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.opera.android.settings.StatusButton;

/**
 * Hosts ClearDataDialog; the button is kept in a field, not in arguments, so it is not restored
 * after recreation.
 */
public final class ClearDataDialogFragment extends BaseDialogFragment {
    private StatusButton button;

    static ClearDataDialogFragment newInstance(StatusButton statusButton) {
        ClearDataDialogFragment clearDataDialogFragment = new ClearDataDialogFragment();
        clearDataDialogFragment.button = statusButton;
        return clearDataDialogFragment;
    }

    @Override
    public final Dialog createDialog(Bundle bundle) {
        return new ClearDataDialog(getContext(), this.button, (byte) 0);
    }
}
