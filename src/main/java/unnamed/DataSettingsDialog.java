/*
 * Sheet fragment for data settings. create builds one and hands it to SheetFragment.setup. When
 * the sheet becomes visible, its view is cast to TemporaryDisableDataSettingsPopup and passed to
 * notifyAndRelease before the superclass handles the change.
 */
package unnamed;

import com.opera.android.browser.TemporaryDisableDataSettingsPopup;

public final class DataSettingsDialog extends SheetFragment {
    public static SheetFragment create(int flags, SheetCallbacks callbacks, CloseListener listener) {
        DataSettingsDialog dialog = new DataSettingsDialog();
        SheetFragment.setup(dialog, flags, callbacks, listener);
        return dialog;
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        if (visible) {
            // The cast throws ClassCastException unless the sheet view is a
            // TemporaryDisableDataSettingsPopup.
            TemporaryDisableDataSettingsPopup.notifyAndRelease((TemporaryDisableDataSettingsPopup) sheetView);
        }
        super.onVisibilityChanged(visible);
    }
}
