/*
 * Builds a login dialog that asks for a user name and password and reports the result to a
 * LoginPromptListener. The content is inflated lazily by a ContentInflater, which also wires the
 * buttons and cancel handling on the dialog. Submitting reports the entered values. When saving is
 * offered and the box is checked, it also stores them in WandStore keyed by the title. Cancelling
 * by button or by cancel event reports onCancel. A stored WandStore entry for the title prefills
 * both fields.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;

public final class LoginPrompt implements DialogRequest2 {
    private final String title;
    private final String message;
    private final String hint;
    private final LoginPromptListener listener;
    private final boolean showSaveOption;

    public LoginPrompt(String dialogTitle, String dialogMessage, String usernameHint,
            LoginPromptListener listener, boolean allowSaving) {
        this.title = dialogTitle;
        this.message = dialogMessage;
        this.hint = usernameHint;
        this.listener = listener;
        // Saving is offered only when the caller allows it and the save-passwords setting is on;
        // this is read once, at construction.
        this.showSaveOption = allowSaving && AppInitializer.getSettingsManager().isSavePasswords();
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    static void setTextOf(ViewGroup root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Override
    public final CancelableDialog createDialog(Context ctx, Tab tab) {
        OperaDialog dialog = new OperaDialog(ctx);
        // Everything inside runs only when the dialog inflates its content, including setting the
        // title, the buttons and the cancel listener.
        dialog.setContentProvider(new ContentInflater() {
            @Override
            public final void inflateContent(OperaDialog contentDialog, LayoutInflater inflater,
                    ViewGroup parent) {
                LoginPrompt prompt = LoginPrompt.this;
                inflater.inflate(R.layout.login_prompt_content, parent);

                // The title shows in the URL field and is also the key for saved credentials.
                setTextOf(parent, R.id.url_text, prompt.title);
                setTextOf(parent, R.id.message_text, prompt.message);

                // The private note appears only for WebView-engine tabs in private mode; a null
                // tab skips it.
                if (tab != null && tab.getPageMode().engine == EngineType.Webview
                        && tab.getBrowsingMode() == BrowsingMode.Private) {
                    String msg = parent.getResources().getString(R.string.private_note_message);
                    setTextOf(parent, R.id.private_note_text, msg);
                    parent.findViewById(R.id.private_note_text).setVisibility(View.VISIBLE);
                }

                CheckBox saveCheckBox = (CheckBox) parent.findViewById(R.id.save_checkbox);
                dialog.setTitle(R.string.login_prompt_title);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public final void onCancel(DialogInterface dlgface) {
                       prompt.cancel();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                // The box is hidden and unchecked when saving isn't offered.
                if (!prompt.showSaveOption) {
                    saveCheckBox.setChecked(false);
                    saveCheckBox.setVisibility(View.GONE);
                }
                EditText name = (EditText) parent.findViewById(R.id.name);
                EditText passw = (EditText) parent.findViewById(R.id.password);
                passw.setTypeface(Typeface.DEFAULT);

                dialog.setPositiveButton(R.string.login_dialog_ok_button,
                        new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dlgface, int which) {
                                String submittedName = name.getText().toString();
                                String submittedPassword = passw.getText().toString();

                                // The listener hears the submit before anything is saved.
                                prompt.listener.onSubmit(submittedName, submittedPassword);
                                // Saving needs both the option and a ticked box. A hidden box that
                                // prefilling ticks doesn't save, because showSaveOption is false.
                                if (prompt.showSaveOption && saveCheckBox.isChecked()) {
                                    WandStore.putPair(prompt.title, submittedName,
                                            submittedPassword);
                                }

                                dlgface.dismiss();
                            }
                        });
                dialog.setNegativeButton(R.string.login_dialog_cancel_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlgface, int which) {
                                prompt.cancel();
                                dlgface.dismiss();
                            }
                        });

                WandValue entry = WandStore.getEntry(prompt.title);
                // Prefilling needs both a stored name and a stored password, and it also ticks the
                // save box. Otherwise the hint, if there is one, fills only the name.
                if (entry != null && !(entry.key == null || entry.value == null)) {
                    name.setText(entry.key);
                    passw.setText(entry.value);
                    saveCheckBox.setChecked(true);
                } else if (prompt.hint != null) {
                    name.setText(prompt.hint);
                }

                dialog.hideKeyboardOnShow = false;
            }
        });
        return dialog;
    }

    /**
     * Reports cancellation; both the cancel listener and the negative button call it.
     */
    public final void cancel() {
        listener.onCancel();
    }

    /**
     * Nothing is left to do once the dialog is gone: submit and cancel have already reported.
     */
    @Override
    public final void onDismissed() {
    }
}
