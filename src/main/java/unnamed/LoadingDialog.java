/*
 * Shows a modal progress dialog that polls TextMeasurer.b about once a second. Each poll either
 * updates the bar and message and schedules the next poll, or dismisses the dialog once the value
 * reaches 1. Construction posts a shown event and displays the dialog at once. Dismissal posts a
 * DialogSnapshot carrying the elapsed time since onCreate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.ProgressBar;

public final class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context)
    {
        super(context, R.style.OperaDialogTheme);
        // This must be created before show(), because show runs onCreate, and onCreate calls
        // updateProgress, which posts this runnable.
        pollRunnable = new PollRunnable(this);
        EventBus.post(new LoadingDialogShownEvent((byte)0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
    }

    final void updateProgress(float f)
    {
        progressBar.setProgress(f, false);
        // The percentage is truncated, so 0.376 shows 37 and 0.999 shows 99.
        messageView.setText(getContext().getResources().getString(R.string.loading_dialog_progress, new Object[] {
            Integer.valueOf((int)(100F * f))
        }));
        // Every update schedules one further poll, and the chain stops only when a poll dismisses
        // the dialog.
        UiThreads.postDelayed(pollRunnable, 1000L);
    }

    @Override
    public final void dismiss()
    {
        // The snapshot is built before the dialog closes, so its elapsed time covers the whole
        // display.
        EventBus.post(new DialogSnapshot(this, (byte)0));
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog, null);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar_view);
        ProgressBar progressbar = progressBar;
        int i = ColorCompat.getColor(getContext(), R.color.progress_bar_font_bg);
        int j = ColorCompat.getColor(getContext(), R.color.progress_bar_font_fg);
        progressbar.setColors(i, j, 0);
        progressbar = progressBar;
        if (!progressbar.indeterminate)
        {
            progressbar.indeterminate = true;
            if (progressbar.progress >= 1.0F)
                progressbar.invalidate();
        }
        messageView = (TextView)view.findViewById(R.id.loading_dialog_message);
        setContentView(view);
        updateProgress(0.0F);
        // startTime is set after the first poll is scheduled, so the elapsed time counts from the
        // end of onCreate.
        startTime = SystemClock.uptimeMillis();
    }

    long startTime;
    private TextView messageView;
    private ProgressBar progressBar;
    private final Runnable pollRunnable;


}
