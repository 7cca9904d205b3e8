/*
 * Holds one dialog button's text, click listener and enabled state until a StylingButton is bound,
 * then applies them to it. Calls made before bindButton are stored and replayed, and later calls
 * go straight to the view.
 */
package unnamed;

import android.content.DialogInterface;

import android.view.View;
import com.opera.android.custom_views.StylingButton;

final class DialogButton {
    final OperaDialog dialog;
    private final int buttonId;
    private StylingButton button;

    private CharSequence pendingText;
    private DialogInterface.OnClickListener pendingListener;
    private boolean enabled;

    public DialogButton(OperaDialog dialog, int buttonId) {
        this.dialog = dialog;
        this.enabled = true;
        this.buttonId = buttonId;
    }

    final void bindButton(StylingButton stylingButton) {
        this.button = stylingButton;
        // Replay happens only if configure was called earlier with non-null text.
        if (this.pendingText != null) {
            configure(this.pendingText, this.pendingListener);
        }
        setEnabled(this.enabled);
    }

    /**
     * Once bound, this also makes the button visible and wraps the listener so it receives the
     * dialog and buttonId.
     */
    final void configure(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        if (this.button != null) {
            this.button.setVisibility(View.VISIBLE);
            this.button.setText(charSequence);
            this.button.setOnClickListener(new DialogButtonClickListener(this.dialog, this.buttonId, onClickListener));
            return;
        }
        this.pendingText = charSequence;
        this.pendingListener = onClickListener;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.button != null) {
            this.button.setEnabled(this.enabled);
        }
    }
}
