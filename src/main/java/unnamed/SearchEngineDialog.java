/*
 * Shows a dialog whose content is built in inflateContent: a query field prefilled with the
 * initial text and, when NewSearchBar is active, a button that opens a popup of
 * SearchEngineManager2's keys. The chosen key is kept in selectedEngine and shown on the button.
 * On OK the query is submitted through SearchEngineManager2 together with engineKey, and any
 * button dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.opera.android.custom_views.SpinnerButton;
import com.opera.android.search.NewSearchBar;

/**
 * Dialog for editing a search query before it is searched and, when the new search bar is
 * active, choosing its target category.
 */
public final class SearchEngineDialog extends OperaDialog implements DialogInterface.OnClickListener, ContentInflater {
    private String initialQuery;
    /**
     * Passed unchanged to both search calls; the category choice is kept in selectedEngine
     * instead.
     */
    private String engineKey;
    private EditText queryField;
    private SpinnerButton engineButton;
    /**
     * Starts as the manager's current key and changes only through the popup.
     */
    String selectedEngine;

    public SearchEngineDialog(Context context, String engineKey, String initialQuery) {
        super(context);
        this.initialQuery = initialQuery;
        this.engineKey = engineKey;
        this.selectedEngine = SearchEngineManager2.getInstance().currentKey;
        setTitle(R.string.search_dialog_title);
        // Registers this dialog as its own content provider; queryField and engineButton stay null
        // until inflateContent runs.
        setContentProvider(this);
    }

    @Override
    public final void inflateContent(OperaDialog dlg, LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.search_dialog_content, container);
        queryField = (EditText) findViewById(R.id.query);
        engineButton = (SpinnerButton) findViewById(R.id.search_engine);
        queryField.setText(initialQuery);
        // The watcher is added after the initial text is set, so only user edits toggle the OK
        // button, and emptying the field disables it.
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPositiveButtonEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        if (NewSearchBar.isActive()) {
            engineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ViewUtils3.hideKeyboard(v);
                    SelectionCallback2 callback = new SelectionCallback2() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public boolean onSelect(Object data) {
                            // data is the key passed as the last argument of addItem, so the cast
                            // to String holds.
                            selectedEngine = (String) data;
                            updateEngineLabel();
                            return true;
                        }
                    };
                    final SelectionPopupBuilder popup = new SelectionPopupBuilder(getContext(), callback, v);
                    // The popup item id is the key's position in getKeys; keys web, images and
                    // news with images selected give selection 1, and a key missing from the list
                    // leaves -1, so nothing is preselected.
                    int selection = -1;
                    int index = 0;
                    for (String key : SearchEngineManager2.getInstance().getKeys()) {
                        if (key.equals(selectedEngine)) {
                            selection = index;
                        }
                        popup.addItem(index, NewSearchBar.localize(key, AppContext.getContext()), key);
                        index++;
                    }
                    if (selection != -1) {
                        popup.selectById(selection);
                    }
                    popup.show();
                }
            });
            // Shows the label of the initial key before any choice is made.
            updateEngineLabel();
        }
        else {
            // Without the new search bar there is no category choice, so the button is hidden.
            engineButton.setVisibility(View.GONE);
        }
        // Both buttons route to onClick below.
        dlg.setPositiveButton(R.string.dialog_ok, this);
        dlg.setNegativeButton(R.string.activity_info_bar_cancel, this);
    }

    final void updateEngineLabel() {
        // Labels come from NewSearchBar.localize with the application context.
        engineButton.setText(NewSearchBar.localize(selectedEngine, AppContext.getContext()));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only OK searches; the negative button just dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String query = queryField.getText().toString();
            // With the new search bar the search goes to the chosen category; otherwise no
            // source is passed.
            if (NewSearchBar.isActive()) {
                SearchEngineManager2.getInstance();
                SearchEngineManager2.performSearch(query, engineKey, selectedEngine);
            }
            else {
                SearchEngineManager2.getInstance().submitSearch(query, engineKey, null);
            }
        }
        // Dismisses for every button, after any search has been submitted.
        dialog.dismiss();
    }
}
