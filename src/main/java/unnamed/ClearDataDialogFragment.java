package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.opera.android.settings.StatusButton;

/**
 * Hosts ClearDataDialog; the button is kept in a field, not in arguments, so after recreation the
 * target settings screen's installation id row is used instead.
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
        StatusButton statusButton = this.button != null ? this.button
                : (StatusButton) getTargetFragment().getView().findViewById(R.id.installation_id);
        return new ClearDataDialog(getContext(), statusButton, (byte) 0);
    }
}
