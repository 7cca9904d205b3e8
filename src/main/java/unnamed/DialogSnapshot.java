/*
 * Records how long a loading dialog has been open and the result of TextMeasurer.c at the moment
 * of capture. LoadingDialog.dismiss posts one before closing.
 */
package unnamed;

import android.os.SystemClock;

public class DialogSnapshot
{

    private DialogSnapshot(LoadingDialog loadingdialog)
    {
        dialog = loadingdialog;
        elapsedMillis = SystemClock.uptimeMillis() - loadingdialog.startTime;
        nativeReady = TextMeasurer.c();
    }

    DialogSnapshot(LoadingDialog loadingdialog, byte byte0)
    {
        this(loadingdialog);
    }

    public final long elapsedMillis;
    final LoadingDialog dialog;
    public final boolean nativeReady;
}
