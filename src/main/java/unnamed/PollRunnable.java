/*
 * One poll step of the loading dialog: it dismisses the dialog once TextMeasurer.b reaches 1, or
 * updates it and so schedules the next step.
 */
package unnamed;

final class PollRunnable
    implements Runnable
{

    PollRunnable(LoadingDialog loadingdialog)
    {
        dialog = loadingdialog;
    }

    @Override
    public final void run()
    {
        float f = TextMeasurer.b();
        if (f >= 1.0F)
            dialog.dismiss();
        else
            dialog.updateProgress(f);
    }

    final LoadingDialog dialog;
}
