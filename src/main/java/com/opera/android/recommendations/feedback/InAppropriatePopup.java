/*
 * Builds a feedback bottom sheet that lists reasons, lets the user tick some or type free text,
 * and sends the result to an ItemsListener. The create callback fills the item container once the
 * sheet exists: each Tag with empty text becomes a text field, and every other Tag becomes a
 * checkbox row, both wired to listeners that receive this popup. updateSubmitState enables the
 * submit button from the current state of those rows. A submit click gathers the chosen Tags,
 * passes them on and hides the sheet.
 */
package com.opera.android.recommendations.feedback;

import com.opera.android.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.StylingEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.ItemsListener;
import unnamed.PopupCheckListener;
import unnamed.PopupTextWatcher;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;
import unnamed.Tag;

public class InAppropriatePopup extends BottomSheet implements View.OnClickListener {
    private ScrollView scrollView;
    ViewGroup itemContainer;
    ItemsListener callback;
    TextView title;
    PopupCheckListener checkChangeListener;
    private PopupTextWatcher textWatcher;
    private View submitButton;

    public static SheetHolder create(final List<Tag> items, final ItemsListener dataCallback) {
        final int titleId = R.string.got_it_we_will_review;
        return new SheetHolder(R.layout.inappropriate_bottom_sheet, new SheetCallbacks() {
            @Override
            public void onSheetCreated(BaseBottomSheet sheet) {
                // Relies on onFinishInflate having already set title and itemContainer; otherwise
                // the dereferences below would fail.
                InAppropriatePopup dialog = (InAppropriatePopup) sheet;
                dialog.callback = dataCallback;
                dialog.title.setText(titleId);
                if (!items.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
                    for (Tag item : items) {
                        // An empty or null text marks a free-text reason, shown as an editable
                        // field whose hint is the description. The Tag is kept on the view so
                        // submit can rebuild it with the typed text.
                        if (TextUtils.isEmpty(item.text)) {
                            StylingEditText view = (StylingEditText) inflater
                                    .inflate(R.layout.inapropriate_edit_text_item, dialog.itemContainer,
                                            false);
                            view.setTag(item);
                            view.setHint(item.description);
                            // The same lazily created watcher instance is both stored on the view
                            // and registered as a text listener, so all fields share one watcher.
                            view.editListener = dialog.getTextWatcher();
                            view.addTextChangedListener(dialog.getTextWatcher());
                            dialog.itemContainer.addView(view);
                        } else {
                            View view = inflater
                                    .inflate(R.layout.inappropriate_item, dialog.itemContainer,
                                            false);
                            view.setTag(item);
                            ((TextView) view.findViewById(R.id.title)).setText(item.text);
                            TextView description = (TextView) view.findViewById(R.id.description);
                            description.setText(item.description);
                            // Rows with an empty description set that line to GONE, so it takes no
                            // space.
                            description.setVisibility(
                                    TextUtils.isEmpty(item.description) ? View.GONE :
                                            View.VISIBLE);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                            // One PopupCheckListener is created on the first checkbox row and
                            // shared by all later rows.
                            if (dialog.checkChangeListener == null) {
                                dialog.checkChangeListener = new PopupCheckListener(dialog);
                            }
                            checkBox.listener = dialog.checkChangeListener;
                            // Tapping anywhere on the row toggles its checkbox by simulating a
                            // click on it.
                            view.setOnClickListener(v -> v.findViewById(R.id.checkBox)
                                    .performClick());
                            dialog.itemContainer.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public InAppropriatePopup(Context context) {
        super(context);
    }

    public InAppropriatePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InAppropriatePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Enables the submit button once any item is checked or any text has been entered.
    public static void updateSubmitState(InAppropriatePopup popup) {
        boolean enabled = false;
        int count = popup.itemContainer.getChildCount();
        View child;
        View checkBox;
        for (int i = 0; i < count; i++) {
            child = popup.itemContainer.getChildAt(i);
            // A child that has a checkbox is judged only by that checkbox, and only children
            // without one are tested as text fields. The loop stops at the first match: an empty
            // field followed by a ticked row enables submit at the second child.
            checkBox = child.findViewById(R.id.checkBox);
            if (checkBox != null) {
                if (((CheckBox) checkBox).isChecked()) {
                    enabled = true;
                    break;
                }
            } else if (child instanceof EditText) {
                if (!TextUtils.isEmpty(((EditText) child).getText())) {
                    enabled = true;
                    break;
                }
            }
        }
        popup.submitButton.setEnabled(enabled);
    }

    /**
     * Passes the list straight to the callback, where it is null when the sheet is closed through
     * a view other than submit.
     */
    private void submit(List<Tag> filters) {
        callback.onItemsSelected(filters);
    }

    public static ScrollView getScrollView(InAppropriatePopup popup) {
        return popup.scrollView;
    }

    final PopupTextWatcher getTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new PopupTextWatcher(this, (byte) 0);
        }
        return textWatcher;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Builds the list in row order. Ticked rows contribute their original Tag, and
                // non-empty text fields contribute a new Tag with the original id and content but
                // the typed text. For example, a ticked row A, an unticked row B and a field
                // containing "spam" yield [A, Tag(id, "spam", content)].
                List<Tag> filters = new ArrayList<>();
                int childCount = itemContainer.getChildCount();
                View item;
                View checkBox;
                for (int i = 0; i < childCount; i++) {
                    item = itemContainer.getChildAt(i);
                    checkBox = item.findViewById(R.id.checkBox);
                    if (checkBox != null) {
                          if (((CheckBox) checkBox).isChecked()) {
                            filters.add((Tag) item.getTag());
                        }
                    } else if (item instanceof EditText) {
                        String text = ((EditText) item).getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            Tag tag = (Tag) item.getTag();
                            filters.add(new Tag(tag.id, text, tag.content));
                        }
                    }
                }
                submit(filters);
                break;
            // Any click other than submit reports null rather than an empty list; the sheet is
            // hidden in both cases.
            default:
                submit(null);
                break;
        }
        hideSheet();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.title);
        scrollView = (ScrollView) findViewById(R.id.list_view);
        itemContainer = (ViewGroup) findViewById(R.id.item_container);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // Submit starts disabled and stays so until updateSubmitState finds a ticked box or typed
        // text.
        submitButton.setEnabled(false);
    }
}
