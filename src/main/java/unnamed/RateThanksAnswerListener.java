package unnamed;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes the answer of the rate flow's thank-you dialog: opening the store ends the flow as rated,
 * "not now" as declined, and closing the dialog without a choice ends it with no action.
 */
final class RateThanksAnswerListener implements RateThanksListener {
    /** The action saved when the user went to the store. */
    static final RateFlowAction OPENED_STORE = RateFlowAction.ONE;
    /** The action saved when the user chose "not now". */
    static final RateFlowAction NOT_NOW = RateFlowAction.TWO;

    private final RateFlow flow;

    RateThanksAnswerListener(RateFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onClosed(boolean cancelled) {
        flow.finish(null);
    }

    @Override
    public final void onEarlyBack() {
        // The dialog stays up: a back press right after it appeared is taken as an accident.
    }

    @Override
    public final void onNotNow() {
        flow.finish(NOT_NOW);
    }

    @Override
    public final void onOpenStore(Application application) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + application.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: the flow still ends as rated.
        }
        flow.finish(OPENED_STORE);
    }
}
