/*
 * Feedback dialog of the rating flow, where the user picks one FeedbackReason from a popup list
 * and may type a comment. It reuses the base layout with no arrow and no rating container, and
 * shows send and cancel buttons. Send passes the chosen reason, as a set of zero or one element,
 * and the trimmed comment to onSubmit; cancel reports onDismissed(true). A click clears the
 * listener first, so onDestroyView reports onDismissed, with the cancel flag, only when no button
 * was used.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class ReasonDialog extends RateDialogBase implements View.OnClickListener {
    /**
     * Must be non-null when a button is clicked; the first click takes it and clears it.
     */
    ReasonDialogListener listener;
    TextView reasonLabel;
    /**
     * Stays null until the user picks an item in the popup.
     */
    FeedbackReason selectedReason;
    private boolean cancelled;
    private EditText commentInput;

    @Override
    protected final void inflateContent(LayoutInflater inflater, FrameLayout parent) {
        View content = inflater.inflate(R.layout.rate_reason_content, parent, true);
        this.commentInput = (EditText) content.findViewById(R.id.rate_reason_comment);
        this.reasonLabel = (TextView) content.findViewById(R.id.rate_reason_label);
        this.reasonLabel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                SelectionPopupBuilder popup = new SelectionPopupBuilder(ReasonDialog.this.getContext(), new SelectionCallback2() {
                    @Override
                    public final boolean onSelect(Object item) {
                        // Every popup item was added with a FeedbackReason value, so this cast
                        // holds.
                        ReasonDialog.this.selectedReason = (FeedbackReason) item;
                        ReasonDialog.this.reasonLabel.setText(ReasonDialog.this.selectedReason.labelRes);
                        return true;
                    }

                    @Override
                    public final void onDismiss() {
                    }
                }, ReasonDialog.this.reasonLabel);
                // List every reason and mark the current choice
                for (FeedbackReason reason : FeedbackReason.values()) {
                    popup.addResourceItem(reason.labelRes, reason);
                    if (reason == ReasonDialog.this.selectedReason) {
                        popup.selectById(reason.labelRes);
                    }
                }
                popup.show();
            }
        });
        // The buttons live in the base layout, so they are found through contentView, which the
        // base sets before this hook runs.
        TextView pv = (TextView) this.contentView.findViewById(R.id.rate_dialog_positive_button);
        pv.setVisibility(View.VISIBLE);
        pv.setText(R.string.feedback_send_button);
        pv.setOnClickListener(ThrottledClickListener.wrap(this));
        TextView nv = (TextView) this.contentView.findViewById(R.id.rate_dialog_negative_button);
        nv.setVisibility(View.VISIBLE);
        nv.setText(R.string.cancel_button_label);
        nv.setOnClickListener(ThrottledClickListener.wrap(this));
        // Every text container child gets the reason prompt, then the separate message view gets
        // the default message.
        setMessageResource(R.string.feedback_reason_message);
        showDefaultMessage();
    }

    @Override
    protected final boolean showsArrow() {
        return false;
    }

    @Override
    protected final boolean hasRatingContainer() {
        return false;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.cancelled = true;
        super.onCancel(dialog);
    }

    @Override
    public final void onClick(View v) {
        ReasonDialogListener listener = this.listener;
        this.listener = null;
        dismiss();
        switch (v.getId()) {
            case R.id.rate_dialog_positive_button:
                // Left empty when no reason was chosen.
                Set<FeedbackReason> reasons = new HashSet();
                if (this.selectedReason != null) {
                    reasons.add(this.selectedReason);
                }
                // The comment is trimmed, so input of only whitespace arrives as an empty string.
                listener.onSubmit(reasons, this.commentInput.getText().toString().trim());
                return;
            case R.id.rate_dialog_negative_button:
                listener.onDismissed(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Non-null only when no button was clicked, for example when the dialog was cancelled;
        // cancelled tells whether onCancel ran.
        if (this.listener != null) {
            this.listener.onDismissed(this.cancelled);
        }
    }
}
