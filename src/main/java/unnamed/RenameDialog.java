package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Lets the user enter a name and calls renameItem on the owner fragment. The positive button stays
 * disabled while the typed name is rejected.
 */
final class RenameDialog extends OperaDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, TextWatcher, ContentInflater {
    private final int sourceId;
    final FileListFragment owner;
    private final ListSource source;
    private EditText editText;

    /**
     * Each dialog asks the window for the text-field keyboard mode in the constructor. onDismiss
     * asks for the mode read here again, so every path that closes the dialog restores it once.
     */
    public RenameDialog(FileListFragment ownerFragment, Context context) {
        super(context);
        this.owner = ownerFragment;
        this.sourceId = ownerFragment.prefs.mode;
        // The folder is captured now, so the rename targets the folder that was open when the
        // dialog was built, even if the fragment navigates before the button is pressed.
        this.source = ownerFragment.currentFolder;
        setTitle(R.string.file_rename_title);
        setContentProvider(this);
        ownerFragment.prefs.requestMode(KeyboardEvent.DEFAULT);
        setOnDismissListener(this);
    }

    @Override
    public final void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup container) {
        this.editText = (EditText) inflater.inflate(R.layout.file_name_edit_text, container, false);
        container.addView(this.editText);
        String defaultName = dialog.getContext().getResources().getString(R.string.file_rename_default_name);
        this.editText.setText(defaultName);
        // The whole default name is selected so typing replaces it.
        this.editText.setSelection(0, defaultName.length());
        // The listener is added after setText, so setting the default text does not trigger it.
        this.editText.addTextChangedListener(this);
        dialog.setPositiveButton(R.string.menu_retry, this);
        dialog.setNegativeButton(R.string.cancel_button, this);
        // Listeners fire only on later edits. This call sets the initial button state, after the
        // buttons exist.
        onTextChanged(defaultName, 0, 0, 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Disables the positive button when the owner rejects the name or the adapter already holds an
     * item with that exact name.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = s.toString();
        boolean accept;
        if (!this.owner.isAcceptable(name) || FileListAdapter.findItemByName(this.owner.adapter, name, this.owner.getResources()) != null) {
            accept = false;
        } else {
            accept = true;
        }
        setPositiveButtonEnabled(accept);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    /**
     * Does not show the dialog unless the owner fragment is attached and not being removed.
     */
    @Override
    @SuppressLint({"OperaDialogDirectShowCall"})
    public final void show() {
        if (!this.owner.isDetached() && this.owner.isAdded() && !this.owner.isRemoving()) {
            super.show();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every other button only dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FileListFragment.renameItem(this.owner, this.editText.getText().toString(), this.source);
        }
        dialog.dismiss();
    }

    /**
     * Runs for every way the dialog closes: either button or cancel.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.refreshUi();
        this.owner.prefs.requestMode(this.sourceId);
    }
}
