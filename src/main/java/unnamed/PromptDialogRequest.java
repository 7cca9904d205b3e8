package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

/** A page's prompt: a message, a text field with the page's default text, OK and Cancel. */
final class PromptDialogRequest extends JsDialogRequest {
    private final String defaultValue;
    private EditText field;

    PromptDialogRequest(NavigationTarget target, String url, String message, String defaultValue) {
        super(target, url, message);
        this.defaultValue = defaultValue;
    }

    @Override
    String getValue() {
        return field != null ? field.getText().toString() : defaultValue;
    }

    @Override
    public CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog dialog = (OperaDialog) super.createDialog(context, tab);
        dialog.setNegativeButton(android.R.string.cancel, this);
        dialog.setContentProvider(new ContentInflater() {
            @Override
            public void inflateContent(OperaDialog owner, LayoutInflater inflater, ViewGroup container) {
                field = new EditText(owner.getContext());
                field.setSingleLine(true);
                if (defaultValue != null) {
                    field.setText(defaultValue);
                    field.setSelection(defaultValue.length());
                }
                container.addView(field);
            }
        });
        return dialog;
    }
}
