/*
 * newInstance stores the referrer in the fragment arguments, and onCreateDialog and onClick read
 * it back from there. The dialog shows only the referrer's host. Each cancel or button click posts
 * one outcome, and backPressed tells a back-key cancel apart from other cancels.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks whether to open the referring page when a download link has expired, and posts the user's
 * choice on the EventBus as a PromptOutcome value.
 */
public final class ExpiredDownloadDialog extends ListenableDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Set by the dialog's back handler before the cancel runs, so onCancel can tell a back press
     * from other cancels.
     */
    boolean backPressed;

    static ExpiredDownloadDialog newInstance(String referrer) {
        ExpiredDownloadDialog button = new ExpiredDownloadDialog();
        Bundle args = new Bundle();
        // Kept in the fragment arguments so the referrer survives recreation of the fragment.
        args.putString("referrer", referrer);
        button.setArguments(args);
        return button;
    }

    private String getReferrer() {
        return getArguments().getString("referrer");
    }

    private static void reportResult(PromptOutcome option) {
        EventBus.post(new ResourceHolder(option));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the host appears in the message; a referrer without a host gives null here.
        String referrerHost = Uri.parse(getReferrer()).getHost();
        OperaDialog dialog = new OperaDialog(getContext()) {
            @Override
            public final void onBackPressed() {
                backPressed = true;
                super.onBackPressed();
            }
        };
        dialog.setTitle(R.string.download_expired_ask_dialog_title);
        dialog.setMessage(TaggedTextFormatter.bold(getContext().getString(
                R.string.link_expired_ask_dialog_message, referrerHost
        )));
        dialog.setPositiveButton(R.string.open_link_button, this);
        dialog.setNegativeButton(R.string.cancel_button, this);
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A back press reports MEDIUM and any other cancel reports LOW.
        reportResult(backPressed ? PromptOutcome.MEDIUM : PromptOutcome.LOW);
        super.onCancel(dialog);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The positive button opens the referrer in default mode, tagged as an expired-download
        // revival, and reports NONE. Any other button reports HIGH.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BrowserRequest intent = BrowserRequestFactory.create(getReferrer());
            intent.mode = DefaultMode.DEFAULT;
            intent.source = OpenSource.ExpiredDownloadRevival;
            EventBus.postOrDefer(intent.build());
            reportResult(PromptOutcome.NONE);
        } else {
            reportResult(PromptOutcome.HIGH);
        }
    }
}
