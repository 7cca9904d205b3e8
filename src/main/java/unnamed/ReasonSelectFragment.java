/*
 * Shows a list of feedback reasons, one row per Tag. A tag with a value becomes a check box row
 * showing its value and description; a tag without a value becomes a free-text field hinted with
 * its description. A shared CheckBoxListener2 and a shared FeedbackTextWatcher enable the submit
 * button once a row is filled. Submitting collects the checked tags and the typed text into a list
 * for the ItemsSelectionListener, while any other click or a dismissal reports null. newInstance
 * sets the tags, the listener and the reason type as plain fields.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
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

public final class ReasonSelectFragment extends BaseFragment implements Marker {
    private CheckBoxListener2 checkListener;
    /**
     * Holds the reason rows; the listeners and onClick scan its children in order. It is a
     * different view from the base class's super.container.
     */
    ViewGroup container;
    /**
     * Passed to showMessageRes when the view is built.
     */
    private int reasonType;
    private List<Tag> tags;
    private ItemsSelectionListener listener;
    /**
     * Created on first use and shared by every free-text row.
     */
    private FeedbackTextWatcher textWatcher;
    ScrollView scrollView;
    View submitButton;

    public ReasonSelectFragment() {
    }

    public static ReasonSelectFragment newInstance(List<Tag> reasons, ItemsSelectionListener listener, int reasonType) {
        ReasonSelectFragment fragment = new ReasonSelectFragment();
        fragment.tags = reasons;
        fragment.listener = listener;
        fragment.reasonType = reasonType;
        return fragment;
    }

    private FeedbackTextWatcher getTextListener() {
        if(this.textWatcher == null) {
            this.textWatcher = new FeedbackTextWatcher(this, (byte) 0);
        }
        return this.textWatcher;
    }

    /**
     * A null list means no reasons were submitted; with no listener set, the result is dropped.
     */
    private void notifyResult(List<Tag> tags) {
        if(this.listener != null) {
            this.listener.onItemsSelected(tags);
        }
    }

    @Override
    protected final void dismissFragment(boolean smooth) {
        super.dismissFragment(smooth);
        // A dismissal reports null, so the listener learns the screen closed without a choice.
        notifyResult((List) null);
    }

    @Override
    public final void onClick(View view) {
        // Only the submit id collects reasons; any other view id reports null.
        switch(view.getId()) {
            case R.id.submit:
                // Rows are read in display order, so the result keeps the order of the given tags.
                List<Tag> selectedReasons = new ArrayList();
                int childCount = this.container.getChildCount();
                for(int i = 0; i < childCount; i++) {
                    View child = this.container.getChildAt(i);
                    // A row with a check box counts only through its box, and its view tag is the
                    // original Tag set in onCreateView.
                    View checkBox = child.findViewById(R.id.check_box);
                    if(checkBox != null) {
                        if(((CheckBox) checkBox).isChecked()) {
                            selectedReasons.add((Tag) child.getTag());
                        }
                    } else if(child instanceof EditText) {
                        String text = ((EditText) child).getText().toString();
                        if(!TextUtils.isEmpty(text)) {
                            Tag tag = (Tag) child.getTag();
                            // A new Tag keeps the template's id and content but uses the typed
                            // text as its value.
                            selectedReasons.add(new Tag(tag.id, text, tag.content));
                        }
                    }
                }
                notifyResult(selectedReasons);
                break;
            default:
                notifyResult((List) null);
                break;
        }
        // Closes after either outcome.
        close();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The base class supplies super.container, and the feedback layout is inflated into it;
        // the scroll view, the row list and the submit button are then looked up there.
        View v = super.onCreateView(inflater, viewGroup, savedInstanceState);
        inflater.inflate(R.layout.feedback, super.container);
        this.scrollView = (ScrollView) super.container.findViewById(R.id.scroll_view);
        this.container = (ViewGroup) super.container.findViewById(R.id.container);
        this.submitButton = super.container.findViewById(R.id.submit);
        // Submit clicks come back to this fragment's onClick.
        this.submitButton.setOnClickListener(this);
        // The title is set before the rows are added.
        showMessageRes(this.reasonType);
        // With no tags the list stays empty and submit stays disabled.
        if(this.tags != null) {
            for(Tag reason : this.tags) {
                View reasonView;
                if(TextUtils.isEmpty(reason.value)) {
                    // A reason without a title is entered as free text
                    reasonView = inflater.inflate(R.layout.feedback_custom_reason, this.container, false);
                    // The Tag is kept on the row so that onClick can rebuild it with the typed
                    // text.
                    reasonView.setTag(reason);
                    ((StylingEditText) reasonView).setHint(reason.description);
                    ((StylingEditText) reasonView).editListener = getTextListener();
                    ((EditText) reasonView).addTextChangedListener(getTextListener());
                    this.container.addView(reasonView);
                } else {
                    reasonView = inflater.inflate(R.layout.feedback_reason, this.container, false);
                    // onClick reads this Tag back when the row is checked.
                    reasonView.setTag(reason);
                    ((TextView) reasonView.findViewById(R.id.reason)).setText(reason.value);
                    TextView description = (TextView) reasonView.findViewById(R.id.description);
                    description.setText(reason.description);
                    // GONE, so an empty description takes no space.
                    description.setVisibility(TextUtils.isEmpty(reason.description) ? View.GONE : View.VISIBLE);
                    CheckBox checkBox = (CheckBox) reasonView.findViewById(R.id.check_box);
                    // A single listener is created on first need and shared by all check box rows.
                    if(this.checkListener == null) {
                        this.checkListener = new CheckBoxListener2(this);
                    }
                    checkBox.listener = this.checkListener;
                    // A click anywhere on the row is forwarded to its check box through
                    // performClick, so the whole row acts as one target.
                    reasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            view.findViewById(R.id.check_box).performClick();
                        }
                    });
                    this.container.addView(reasonView);
                }
            }
        }
        // Starts disabled; after this, only the shared listeners change it, as rows are filled or
        // emptied.
        this.submitButton.setEnabled(false);
        return v;
    }
}
