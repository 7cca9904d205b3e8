/*
 * Thank-you dialog of the rating flow. It reports either the number of ads blocked or the data
 * saved, and offers a store button and a not-now button. A button click takes and clears the
 * listener before dismissing, so onDestroyView reports onClosed, with the cancelled flag, only
 * when no button was used. Taps on the container within the first second go to onEarlyBack instead
 * of closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class RateThanksDialog extends RateDialogBase implements View.OnClickListener {
    /**
     * One second, measured from when the content was inflated.
     */
    private static final long MIN_DISPLAY_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private boolean cancelled;
    private RateThanksListener listener;
    private long shownAtMillis;
    private final RateThanksSavingsKind storageType;
    private final long storageSize;

    public RateThanksDialog(RateThanksSavingsKind storageType, long storageSize, RateThanksListener listener) {
        this.storageType = storageType;
        this.storageSize = storageSize;
        this.listener = listener;
    }

    @Override
    protected final void inflateContent(LayoutInflater inflater, FrameLayout parent) {
        View contents = inflater.inflate(R.layout.rate_thanks_content, parent, true);
        // Each of the two titles is picked with equal chance every time the content is built.
        if (new Random().nextInt(2) == 0) {
            setMessageResource(R.string.rate_thanks_title_first);
        } else {
            setMessageResource(R.string.rate_thanks_title_second);
        }
        Resources res = parent.getContext().getResources();
        String subject = res.getString(R.string.app_name);
        CharSequence summary;
        if (this.storageType == RateThanksSavingsKind.ZERO) {
            // The plural lookup takes an int, so larger counts are clamped; for example 3000000000
            // blocked ads is shown as 2147483647.
            int count = this.storageSize > 2147483647L ? Integer.MAX_VALUE : (int) this.storageSize;
            summary = res.getQuantityString(R.plurals.rate_thanks_ads_blocked, count, new Object[]{Integer.valueOf(count), subject});
        } else {
            // The byte count is formatted as a short readable size such as 12 MB.
            summary = res.getString(R.string.rate_thanks_storage_saved, new Object[]{Formatter.formatShortFileSize(AppContext.getContext(), this.storageSize), subject});
        }
        setMessage(summary);
        contents.findViewById(R.id.rate_thanks_store_button).setOnClickListener(ThrottledClickListener.wrap(this));
        contents.findViewById(R.id.rate_thanks_not_now_button).setOnClickListener(ThrottledClickListener.wrap(this));
        // Uses the uptime clock, so the one-second check does not follow wall clock changes.
        this.shownAtMillis = SystemClock.uptimeMillis();
    }

    @Override
    protected final boolean handleBackPress() {
        // Taps shortly after the dialog appeared do not close it
        if (SystemClock.uptimeMillis() - this.shownAtMillis >= MIN_DISPLAY_MILLIS) {
            return false;
        }
        this.listener.onEarlyBack();
        return true;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.cancelled = true;
        super.onCancel(dialog);
    }

    @Override
    public final void onClick(View v) {
        RateThanksListener listener = this.listener;
        this.listener = null;
        dismiss();
        // A click on any other view still dismisses the dialog and clears the listener, so no
        // callback fires.
        switch (v.getId()) {
            case R.id.rate_thanks_store_button:
                // Needs an attached activity at the time of the click.
                listener.onOpenStore(getActivity().getApplication());
                return;
            case R.id.rate_thanks_not_now_button:
                listener.onNotNow();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.listener != null) {
            this.listener.onClosed(this.cancelled);
        }
    }
}
