/*
 * Dialog for reporting a comment: the user ticks one or more reasons and, when OTHER is ticked,
 * types remarks. onCreate adds one checkbox per reason and stores the reason's index in reasons as
 * the checkbox tag. checkListener keeps the selected set in step with the boxes and enables submit
 * only while that set is non-empty. Submit turns the set into a tag string and sends the report
 * when a connection and a deviceIdRequest are available. The result is shown as a toast in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.opera.android.custom_views.CheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class TagSelectionDialog extends OperaDialog {
    private static final String TAG = TagSelectionDialog.class.getSimpleName();

    final Comment article;
    final CommentManager repository;
    final CommentRef request;

    final List<ReportReason> reasons = ReportReason.getAll();
    /**
     * Holds the reasons ticked right now; because ReportReason equality uses order, each reason
     * appears at most once.
     */
    final Set<ReportReason> selected = new HashSet<>();
    EditText remarksInput;

    TagSelectionDialog(
            Context context, CommentManager repository, CommentRef request, Comment article) {
        super(context, R.style.OperaDialogTheme_CustomReportDialog);

        this.repository = repository;
        this.request = request;
        this.article = article;

        setTitle(R.string.feedback_dialog_title);
    }

    /**
     * Submit is enabled only while at least one reason is ticked.
     */
    final void updateSubmitState() {
        setPositiveButtonEnabled(!selected.isEmpty());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tag_selection_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPositiveButton(R.string.feedback_dialog_submit, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // This check is needed because the deleteCharAt step below would fail on an empty
                // builder.
                if (selected.isEmpty()) {
                    return;
                }

                List<Integer> orders = new ArrayList<>(selected.size());
                for (ReportReason reason : selected) {
                    orders.add(reason.order);
                }
                // Sorting makes the tag independent of HashSet order; for example, ticking 3,
                // OTHER and 1 gives the orders 0, 1 and 3, which become "0|1|3".
                Collections.sort(orders);

                StringBuilder tagBuilder = new StringBuilder();
                for (int order : orders) {
                    tagBuilder.append(String.valueOf(order)).append("|");
                }
                // Removes the trailing bar left by the loop.
                tagBuilder.deleteCharAt(tagBuilder.length() - 1);

                // Remarks are sent only when OTHER is ticked; otherwise the remarks go as an empty
                // string.
                String remarksJson = "";
                if (selected.contains(ReportReason.OTHER)) {
                    try {
                        String remarks = remarksInput.getText().toString();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("remarks", remarks);
                        remarksJson = jsonObject.toString();
                    } catch (JSONException e) {
                        // If the remarks can't be put into JSON, submit stops without reporting
                        // and without closing the dialog.
                        return;
                    }
                }

                ReportCallback callback = new ReportCallback() {
                    @Override
                    public final void onResult(ReportResult result) {
                        ToastBuilder.make(AppContext.getContext(), result.messageRes,
                                2500).show(false);
                    }
                };
                // A report needs both a connection and a deviceIdRequest; without either, the
                // failure toast is shown at once.
                if (AppContext.getNetworkTracker().getNetworkState().isConnected() && repository.deviceIdRequest != null) {
                    repository.apiFactory.createCommentApi(repository.deviceIdRequest).reportComment(
                            callback,
                            request.newsId, request.userId,
                            article.id, article.user.id,
                            tagBuilder.toString(), remarksJson);
                } else {
                    callback.onResult(ReportResult.FAILED);
                }
                // The dialog closes as soon as the report is sent or has failed, without waiting
                // for the callback.
                dismiss();
            }
        });

        remarksInput = (EditText) findViewById(R.id.input);
        LinearLayout container = (LinearLayout) findViewById(R.id.checkbox_container);

        for (int i = 0; i < reasons.size(); ++i) {
            ReportReason reason = reasons.get(i);
            CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                    .inflate(R.layout.tag_check_box, container, false);
            checkBox.setText(reason.labelRes);
            // The tag is the reason's index in reasons, which checkListener uses to look the
            // reason up again.
            checkBox.setTag(i);
            checkBox.listener = checkListener;
            container.addView(checkBox);
        }

        updateSubmitState();
    }

    private final CheckBoxListener checkListener = new CheckBoxListener() {
        @Override
        public final void onCheckBox(CheckBox checkBox) {
            int index = (Integer)checkBox.getTag();
            ReportReason reason = reasons.get(index);
            // The remarks field is shown only while OTHER is ticked.
            if (reason.equals(ReportReason.OTHER)) {
                if (checkBox.isChecked()) {
                    remarksInput.setVisibility(View.VISIBLE);
                } else {
                    remarksInput.setVisibility(View.GONE);
                }
            }
            if (checkBox.isChecked()) {
                selected.add(reason);
            } else {
                selected.remove(reason);
            }
            updateSubmitState();
        }
    };
}
