/*
 * Dialog using the themed dialog layout; the byte constructor only selects SettingsDialogTheme and
 * ignores its argument.
 */
package unnamed;

import android.content.Context;

public class ThemedDialog extends OperaDialog {
    public ThemedDialog(Context context) {
        super(context);
    }

    protected ThemedDialog(Context context, byte b) {
        super(context, R.style.SettingsDialogTheme);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.themed_opera_dialog;
    }
}
