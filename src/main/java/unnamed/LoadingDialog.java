package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.ProgressBar;

/**
 * A modal dialog that cannot be cancelled, showing native progress polled once a second until it
 * reaches 1.
 */
public final class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context)
    {
        super(context, 0x7f0f01a7);
        pollRunnable = new PollRunnable(this);
        EventBus.post(new EmptyEvent2((byte)0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
    }

    final void updateProgress(float f)
    {
        progressBar.setProgress(f, false);
        messageView.setText(getContext().getResources().getString(0x7f0a0122, new Object[] {
            Integer.valueOf((int)(100F * f))
        }));
        // Each update schedules the next poll, so polling continues until PollRunnable dismisses.
        UiThreads.postDelayed(pollRunnable, 1000L);
    }

    @Override
    public final void dismiss()
    {
        // The snapshot is posted before dismissing, while startTime still holds the show time.
        EventBus.post(new DialogSnapshot(this, (byte)0));
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        View view = LayoutInflater.from(getContext()).inflate(0x7f0400d2, null);
        progressBar = (ProgressBar)view.findViewById(0x7f120185);
        ProgressBar progressbar = progressBar;
        int i = ColorCompat.getColor(getContext(), 0x7f1000e5);
        int j = ColorCompat.getColor(getContext(), 0x7f1000e6);
        progressbar.setColors(i, j, 0);
        progressbar = progressBar;
        if (!progressbar.indeterminate)
        {
            progressbar.indeterminate = true;
            if (progressbar.progress >= 1.0F)
                progressbar.invalidate();
        }
        messageView = (TextView)view.findViewById(0x7f1202c9);
        setContentView(view);
        updateProgress(0.0F);
        // Taken after the first update, so elapsed time excludes the layout setup.
        startTime = SystemClock.uptimeMillis();
    }

    long startTime;
    private TextView messageView;
    private ProgressBar progressBar;
    private final Runnable pollRunnable;


}
